package net.dalvetor.mobile.contentful.model

import com.contentful.vault.Asset
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.Resource

/**
 * A car rental company; category is the key one company is looked up by.
 */
@ContentType("car_rental")
class CarRentalCompanyResponse : Resource() {
    @JvmField @Field var name: String? = null
    @JvmField @Field var category: String? = null
    @JvmField @Field var image: Asset? = null
    @JvmField @Field var logo: Asset? = null
    @JvmField @Field var squareLogo: Asset? = null
    @JvmField @Field var phoneNumber: String? = null
    @JvmField @Field var website: String? = null
    @JvmField @Field var description: String? = null
}
