/*
 * Feeds six Int values, from 120 down to 15, to Compose previews, giving one preview render per
 * value.
 */
package com.jalsanix.utility.poser.composables.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class PreviewAutoSizeTextHeightProvider : PreviewParameterProvider<Int> {
    override val values: Sequence<Int> = sequenceOf(
        120,
        80,
        50,
        40,
        30,
        15
    )
}
