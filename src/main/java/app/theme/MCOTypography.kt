package app.theme

import androidx.compose.ui.text.TextStyle

/**
 * paragraphRegular is private, so only this class can read it. It still counts in equals,
 * hashCode, toString and copy.
 */
data class MCOTypography(
    val heading1: TextStyle,
    val heading2: TextStyle,
    val heading3: TextStyle,
    val heading4: TextStyle,
    val heading5: TextStyle,
    val heading6: TextStyle,
    val heading7: TextStyle,
    val subtitle: TextStyle,
    val bodyLarge: TextStyle,
    val bodyRegular: TextStyle,
    val bodyRegularBold: TextStyle,
    val bodySmall: TextStyle,
    val bodySmallBold: TextStyle,
    val navigation: TextStyle,
    val button: TextStyle,
    private val paragraphRegular: TextStyle,
    val paragraphSmallBold: TextStyle,
    val caption: TextStyle,
    val captionSmall: TextStyle,
    val overline: TextStyle,
    val link: TextStyle
)
