package net.dalvetor.mobile.generic.refresh

import refresh.RefreshScheduler

object RefreshTrigger {

    fun refreshAll(vararg dataRefreshers: RefreshScheduler) {
        // Starts a refresh on every scheduler, whether due or not.
        dataRefreshers.forEach { it.refresh(System.currentTimeMillis()) }
    }

    fun refreshIfDue(vararg dataRefreshers: RefreshScheduler) {
        dataRefreshers.forEach {
            // Taken per scheduler, so isDue and refresh see the same instant.
            val reference = System.currentTimeMillis()

            if (it.isDue(reference)) {
                it.refresh(reference)
            }
        }
    }
}
