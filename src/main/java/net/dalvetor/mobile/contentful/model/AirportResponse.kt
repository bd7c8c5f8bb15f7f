/*
 * Holds an airport entry with nullable code, name and city text. Property order here differs from
 * the helper's column order, and the helper reads by fixed index, so reordering properties affects
 * nothing there.
 */
package net.dalvetor.mobile.contentful.model

import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.Resource

@ContentType(AirportResponse.CONTENT_TYPE_ID)
class AirportResponse : Resource() {
    companion object {
        const val CONTENT_TYPE_ID = "airport"
    }

    @JvmField @Field var iata: String? = ""
    @JvmField @Field var icao: String? = null

    @JvmField @Field var name: String? = null
    @JvmField @Field var city: String? = null

    object Fields : BaseFields() {
        const val IATA = "iata"
        const val ICAO = "icao"
        const val NAME = "name"
        const val CITY = "city"
    }
}
