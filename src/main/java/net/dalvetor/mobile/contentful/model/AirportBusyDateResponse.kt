/*
 * Describes a titled period with start and end values held as nullable strings, under the content
 * type id in its companion. The strings are not parsed into dates here.
 */
package net.dalvetor.mobile.contentful.model

import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.Resource

@ContentType(AirportBusyDateResponse.CONTENT_TYPE_ID)
class AirportBusyDateResponse : Resource() {
    companion object {
        const val CONTENT_TYPE_ID = "airportBelneNix"
    }

    @JvmField @Field var title: String? = null
    @JvmField @Field var startDate: String? = null
    @JvmField @Field var endDate: String? = null

    object Fields : BaseFields() {
        const val TITLE = "title"
        const val START_DATE = "startDate"
        const val END_DATE = "endDate"
    }
}
