/*
 * An empty callback, used where an action is required but nothing should happen.
 */
package com.ixmevel.android.sdk.repo

internal object NoOpCallback : Function0<Unit> {
  override fun invoke() {
  }
}
