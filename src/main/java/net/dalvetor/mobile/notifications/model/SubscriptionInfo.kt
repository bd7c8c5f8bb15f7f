package net.dalvetor.mobile.notifications.model

import t7.c_2

class SubscriptionInfo {

    @field:c_2("enabled")
    private var enabled: Boolean = false

    /**
     * Defaults to false; only this class can change it.
     */
    @field:c_2("subscribed")
    var subscribed: Boolean = false
        private set

}
