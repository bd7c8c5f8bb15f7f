package com.jalsanix.utility.poser.extension

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Clear focus of the view for which this modifier is set as soon as user touches anywhere else on the view or it's parents.
 */
fun Modifier.clearFocusOnTap(): Modifier =
    composed {
        val focusManager = LocalFocusManager.current

        this then Modifier.pointerInput(Unit) {
            awaitEachGesture {
                // The Initial pass sees the down before children do, so focus clears even when a
                // child handles the tap.
                awaitFirstDown(pass = PointerEventPass.Initial)
                val up = waitForUpOrCancellation(pass = PointerEventPass.Initial)
                // A null result means the gesture was consumed or cancelled, such as a drag, so
                // focus stays.
                if (up != null) {
                    focusManager.clearFocus()
                }
            }
        }
    }

fun Modifier.conditionalModifier(
    condition: Boolean,
    modifier: Modifier.() -> Modifier,
): Modifier = then(if (condition) modifier(Modifier) else Modifier)
