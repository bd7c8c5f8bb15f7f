/*
 * Holds a fixed header height constant, given in density-independent pixels.
 */
package net.dalvetor.mobile.header.composable

import androidx.compose.ui.unit.dp

internal object HeaderDefaults {
  val headerHeight = 120.dp
}
