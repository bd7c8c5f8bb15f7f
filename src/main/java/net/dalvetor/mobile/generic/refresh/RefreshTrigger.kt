package net.dalvetor.mobile.generic.refresh

import scheduling.RefreshScheduler

object RefreshTrigger {

    fun refreshAll(vararg dataRefreshers: RefreshScheduler) {
        // Records a refresh on every scheduler, whether due or not.
        dataRefreshers.forEach { it.recordRefresh(System.currentTimeMillis()) }
    }

    fun refreshIfDue(vararg dataRefreshers: RefreshScheduler) {
        dataRefreshers.forEach {
            // Taken per scheduler, so isDue and recordRefresh see the same instant.
            val reference = System.currentTimeMillis()

            if (it.isDue(reference)) {
                it.recordRefresh(reference)
            }
        }
    }
}
