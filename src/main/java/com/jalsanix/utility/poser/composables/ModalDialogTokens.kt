/*
 * Default modal dialog settings: white background, square corners from a 0 dp radius, cancellable,
 * and a 300 animation delay.
 */
package com.jalsanix.utility.poser.composables

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape

object ModalDialogTokens {

  val DefaultBackground = Color.White
  val DefaultShape: RoundedCornerShape = RoundedCornerShape(0.dp)
  const val DefaultCancellable = true
  const val DefaultAnimationDelay = 300L
}
