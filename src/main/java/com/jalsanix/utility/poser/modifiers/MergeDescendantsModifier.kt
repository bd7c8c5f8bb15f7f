/*
 * Merges the descendants' semantics into this node, so accessibility services treat them as one
 * element.
 */
package com.jalsanix.utility.poser.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

public fun Modifier.mergeDescendantSemantics(): Modifier = this then Modifier.semantics(mergeDescendants = true) { }
