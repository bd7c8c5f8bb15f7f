/*
 * Repeats a closure on the given looper's thread. start posts the task one interval later, and
 * each run reposts itself after the closure returns. stop removes every pending post.
 */
package net.dalvetor.mobile.generic.refresh

import android.os.Handler
import android.os.Looper
import com.jalsanix.m2log.M2Log
import common.ui.LOG_TAG

class PeriodicRefresher(
    private val tag: String,
    looper: Looper,
    private val interval: Long,
    refreshClosure: () -> Unit
) : Handler(looper) {

    /**
     * Lazy so the Runnable can repost itself through task.
     */
    private val task by lazy { createTask(refreshClosure) }

    fun start() {
        postDelayed(task, interval)
    }

    fun stop() {
        removeCallbacksAndMessages(null)
    }

    private fun createTask(function: () -> Unit): Runnable = Runnable {
        M2Log.d(LOG_TAG, "Refreshing data for $tag")

        function()

        postDelayed(task, interval)
    }
}
