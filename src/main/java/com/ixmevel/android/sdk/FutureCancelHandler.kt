/*
 * Cancels the wrapped task, interrupting it if running, whenever invoked with any throwable.
 */
package com.ixmevel.android.sdk

import java.util.concurrent.FutureTask

class FutureCancelHandler(private val task: FutureTask<*>) : ((Throwable) -> Unit) {
  override fun invoke(p1: Throwable) {
    task.cancel(true)
  }
}
