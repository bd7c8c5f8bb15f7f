/*
 * Appends a semantics node that marks the element as a heading for accessibility services.
 */
package com.jalsanix.utility.poser.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics

public fun Modifier.isSemanticHeading(): Modifier = this then Modifier.semantics {
    heading()
}
