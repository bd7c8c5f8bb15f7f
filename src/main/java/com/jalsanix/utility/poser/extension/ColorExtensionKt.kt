@file:OptIn(ExperimentalStdlibApi::class)

package com.jalsanix.utility.poser.extension

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Initialises a default hex format. This prints numbers with uppercase letters and a "#" prefix.
 * */
val colorHexFormat: HexFormat get() = HexFormat {
    upperCase = true
    number { prefix = "#" }
}

/**
 * Convert the [Color] into a hex color string. e.g. #FF000000
 *
 * @param includeAlphaChannel whether the alpha channel should be included. If this is false,
 * it will only display the rgb string. e.g. #FF0000
 * */
@Composable
fun Color.convertToHexString(includeAlphaChannel: Boolean = true): String {
    // Keyed on both the color and the flag, so the string is only rebuilt when either changes.
    return remember(this, includeAlphaChannel) {
        // The first 8 hex digits of the packed color value hold the ARGB channels
        val hexString = value.toLong().toHexString(colorHexFormat)
            .substring(0, 9)

        // Color.Black packs to 0xFF00000000000000, which prints as "#FF00000000000000"; taking the
        // first nine characters gives "#FF000000".
        val isAlphaChannelIncluded = includeAlphaChannel

        // Index 0 is "#", so removing indices 1..2 drops the alpha digits: "#FF000000" becomes
        // "#000000".
        if (isAlphaChannelIncluded) hexString
        else hexString.removeRange(1..2)
    }
}

/**
 * Convert the [Color] into a hex color string. e.g. #FF000000
 *
 * @param includeAlphaChannel whether the alpha channel should be included. If this is false,
 * it will only display the rgb string. e.g. #FF0000
 * */
@Composable
@Stable
fun Color.toHexString(includeAlphaChannel: Boolean = true): String {
    // Composable only because it delegates to the remembered conversion.
    return convertToHexString(includeAlphaChannel)
}

/**
 * Parse the string as a Color. Please see [android.graphics.Color.parseColor] for accepted formats.
 *
 * @return the color displayed by the string
 * */
fun Color.Companion.parseString(colorString: String): Color {
    // parseColor throws IllegalArgumentException for strings it cannot parse; its ARGB Int result
    // is wrapped as a Color.
    return Color(android.graphics.Color.parseColor(colorString))
}

@Preview(backgroundColor = 0xFF0000FF)
@Composable
fun PreviewColorHexFormat() {
    val color = Color.Black

    Column(
        modifier = Modifier
            .background(Color.Blue)
            .padding(8.dp)
    ) {
        Text(text = color.toHexString())
        Text(text = color.toHexString(includeAlphaChannel = false))
    }
}
