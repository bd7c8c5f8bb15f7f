/*
 * A completion callback for futures that ignores the finished future entirely.
 */
package com.ixmevel.android.sdk

import java.util.concurrent.Future

object FutureCompletionHandler : (Future<*>) -> Unit {
  override fun invoke(p1: Future<*>) {
  }
}
