/*
 * Holds an alert entry: title, short excerpt, full body, a type label and a nullable
 * push-notification flag. The helper fills all of these from a table row or by field id.
 */
package net.dalvetor.mobile.contentful.model

import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.Resource

@ContentType(AlertResponse.CONTENT_TYPE_ID)
class AlertResponse : Resource() {
    companion object {
        const val CONTENT_TYPE_ID = "alert"
    }

    @JvmField @Field var title: String? = null
    @JvmField @Field var excerpt: String? = null
    @JvmField @Field var body: String? = null
    /**
     * Nullable, so an instance built directly can leave the flag unset; reads from the table
     * always set it to true or false.
     */
    @JvmField @Field var pushNotification: Boolean? = null
    @JvmField @Field var type: String? = null

    object Fields : BaseFields() {
        const val TITLE = "title"
        const val EXCERPT = "excerpt"
        const val BODY = "body"
        const val PUSH_NOTIFICATION = "pushNotification"
        const val TYPE = "type"
    }
}
