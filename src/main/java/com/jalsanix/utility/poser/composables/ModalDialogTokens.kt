package com.jalsanix.utility.poser.composables

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import q.g_2
import q.h_2

object ModalDialogTokens {

  val DefaultBackground = Color.Companion.i()
  val DefaultShape: g_2 = h_2.c(0.dp)
  const val DefaultCancellable = true
  /**
   * In milliseconds, the unit ModalDialogState's delay() calls expect.
   */
  const val DefaultAnimationDelay = 300L
}
