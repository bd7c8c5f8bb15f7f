/*
 * Holds an airline entry: identifying codes, a display name, three image assets, and contact and
 * description text, all nullable. Fields lists the ids that the helper matches in setField.
 * Camel-case ids such as squareLogo and checkinPage must stay equal to the literals in the
 * helper's descriptors.
 */
package net.dalvetor.mobile.contentful.model

import com.contentful.vault.Asset
import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.Resource

@ContentType(AirlineResponse.CONTENT_TYPE_ID)
class AirlineResponse : Resource() {
    companion object {
        const val CONTENT_TYPE_ID = "airline"
    }

    @JvmField @Field var iata: String? = null
    @JvmField @Field var icao: String? = null
    @JvmField @Field var name: String? = null
    /**
     * These three are asset references rather than text. The helper stores no column for them, so
     * an instance read back from the table leaves all three null.
     */
    @JvmField @Field var logo: Asset? = null
    @JvmField @Field var squareLogo: Asset? = null
    @JvmField @Field var photo: Asset? = null
    @JvmField @Field var phoneNumber: String? = null
    @JvmField @Field var website: String? = null
    @JvmField @Field var checkinPage: String? = null
    @JvmField @Field var description: String? = null

    object Fields : BaseFields() {
        const val IATA = "iata"
        const val ICAO = "icao"
        const val NAME = "name"
        const val LOGO = "logo"
        const val SQUARE_LOGO = "squareLogo"
        const val PHOTO = "photo"
        const val PHONE_NUMBER = "phoneNumber"
        const val WEBSITE = "website"
        const val CHECKIN_PAGE = "checkinPage"
        const val DESCRIPTION = "description"
    }
}
