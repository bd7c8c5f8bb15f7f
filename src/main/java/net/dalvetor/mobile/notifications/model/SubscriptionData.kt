/*
 * Holds the subscription_info object from the response, which stays null when that key is absent.
 */
package net.dalvetor.mobile.notifications.model

import com.google.gson.annotations.SerializedName

class SubscriptionData {

    @field:SerializedName("subscription_info")
    var subscription_info: SubscriptionInfo? = null
        private set


}
