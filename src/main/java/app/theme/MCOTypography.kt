/*
 * Holds the app's text styles as one immutable data class. The base styles are constructor
 * properties, and the role names are getters that return one of them. The getters have no backing
 * field, so they follow the instance they are read on: copy(heading4 = x) also changes title2, h4
 * and heading. paragraphRegular is private, yet it still takes part in equals, hashCode and copy
 * like the other constructor properties.
 */
package app.theme

import androidx.compose.ui.text.TextStyle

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
) {
    // Styles by role, read by screens and components.
    val title: TextStyle get() = heading6
    /**
     * Several roles share one base style: title2, h4 and heading all return heading4, and
     * titleLarge and h3 both return heading3.
     */
    val title2: TextStyle get() = heading4
    val titleLarge: TextStyle get() = heading3
    val titleSmall: TextStyle get() = heading7
    val h1: TextStyle get() = heading1
    val h2: TextStyle get() = heading2
    val h3: TextStyle get() = heading3
    val h4: TextStyle get() = heading4
    val heading: TextStyle get() = heading4
    val headline: TextStyle get() = heading5
    val sectionTitle: TextStyle get() = heading5
    val subheading: TextStyle get() = subtitle
    val subtitle1: TextStyle get() = subtitle
    val body: TextStyle get() = bodyRegular
    val body1: TextStyle get() = bodyRegular
    val bodyMedium: TextStyle get() = bodyRegular
    val paragraph1: TextStyle get() = bodyRegular
    val bodyStrong: TextStyle get() = bodyRegularBold
    val captionS: TextStyle get() = captionSmall
    /**
     * captionStrong returns caption and labelBold returns navigation, the same styles as caption
     * and label.
     */
    val captionStrong: TextStyle get() = caption
    val label: TextStyle get() = navigation
    val labelBold: TextStyle get() = navigation
    val labelSmall: TextStyle get() = captionSmall
    val bannerText: TextStyle get() = bodySmall
    val barTitle: TextStyle get() = bodySmallBold
    val barSubtitle: TextStyle get() = bodySmall
}
