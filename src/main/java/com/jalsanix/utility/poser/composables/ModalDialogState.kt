package com.jalsanix.utility.poser.composables

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.delay

/**
 * dialogAnimationDelay is in milliseconds, as passed to delay(), and should cover the dialog's
 * exit animation.
 */
class ModalDialogState<T>(private val dialogAnimationDelay: Long) {
  private val currentDataState = mutableStateOf<T?>(null)
  private val isShownState = mutableStateOf(false)

  var currentData: T?
    get() = currentDataState.value
    private set(value) {
      currentDataState.value = value
    }

  var isShown: Boolean
    get() = isShownState.value
    set(value) {
      isShownState.value = value
    }

  suspend fun hide() {
    isShown = false

    // Clear the data only after the exit animation has finished
    delay(dialogAnimationDelay)
    if (!isShown) currentData = null
  }

  suspend fun show(data: T) {
    // If dialog is already shown with requested data -> do nothing
    if (isShown && data == currentData) return

    // If there isn't another dialog shown, just show this one
    if (!isShown) {
      // The data is set before isShown, so the dialog never appears with stale or null data.
      currentData = data
      isShown = true
    } else {
      // If there is a different dialog shown, we first need to hide the other dialog, wait
      // for the exit animation and then show the new dialog
      isShown = false
      delay(dialogAnimationDelay)
      currentData = data
      isShown = true
    }
  }
}
