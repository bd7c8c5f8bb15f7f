/*
 * Holds the enabled and subscribed flags from JSON; only subscribed can be read outside this
 * class.
 */
package net.dalvetor.mobile.notifications.model

import com.google.gson.annotations.SerializedName

class SubscriptionInfo {

    @field:SerializedName("enabled")
    private var enabled: Boolean = false

    @field:SerializedName("subscribed")
    var subscribed: Boolean = false
        private set

}
