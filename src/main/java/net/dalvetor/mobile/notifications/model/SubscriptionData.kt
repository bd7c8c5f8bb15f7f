package net.dalvetor.mobile.notifications.model

import t7.c_2

class SubscriptionData {

    /**
     * Nullable and stays null until set, so readers must check it before use.
     */
    @field:c_2("subscription_info")
    var subscription_info: SubscriptionInfo? = null
        private set


}
