/*
 * Builds the app's set of named text styles, which screens read by role, such as heading1 or
 * bodySmall. createTypography constructs one MCOTypography from 21 TextStyle values and relies on
 * AppFontFamilies for both typefaces. heading1 through heading6 use the single-file regularFont,
 * while heading7 and every style after it use the eight-file fontFamily. Each style sets an
 * explicit sp line height plus the same paragraph line breaking and automatic hyphenation, so the
 * numbers here fix line spacing rather than leaving it to the font's own metrics.
 */
package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Returns a new MCOTypography on every call, so callers comparing by identity see distinct
 * instances. A style's FontWeight selects a real file only when its family holds one at that
 * weight: fontFamily has Normal, Medium, SemiBold and Bold files, so bodySmallBold at Bold loads
 * the bold file. regularFont holds only one Normal file, so the Bold of heading1 or the SemiBold
 * of heading3 can only be approximated by Compose's font synthesis, not drawn from a matching
 * weight file.
 */
fun createTypography(): MCOTypography {
    // Line heights are fixed sp values, so their ratio to font size differs per style: bodyLarge
    // is 27 / 18 = 1.5, heading1 is 56 / 48 ≈ 1.17, and link sets 20sp over a 12sp font while
    // button keeps 16sp at the same size. Letter spacing in em scales with size: 0.02.em adds
    // 0.32sp on subtitle's 16sp and 0.28sp on bodySmall's 14sp, and navigation's 0.01.em on 12sp
    // adds 0.12sp. paragraphRegular and captionSmall repeat bodyRegular's values, and caption
    // repeats bodyRegularBold's, yet each is a separate TextStyle, so editing one leaves its twins
    // unchanged.
    return MCOTypography(
        heading1 = TextStyle(
            fontSize = 48.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 56.sp,
            lineBreak = LineBreak.Paragraph,
            hyphens = Hyphens.Auto,
            fontFamily = AppFontFamilies.regularFont
        ),

        heading2 = TextStyle(
            fontSize = 40.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 48.sp,
            lineBreak = LineBreak.Paragraph,
            hyphens = Hyphens.Auto,
            fontFamily = AppFontFamilies.regularFont
        ),

        heading3 = TextStyle(
            fontSize = 32.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 40.sp,
            lineBreak = LineBreak.Paragraph,
            hyphens = Hyphens.Auto,
            fontFamily = AppFontFamilies.regularFont
        ),

        heading4 = TextStyle(
            fontSize = 24.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 32.sp,
            lineBreak = LineBreak.Paragraph,
            hyphens = Hyphens.Auto,
            fontFamily = AppFontFamilies.regularFont
        ),

        heading5 = TextStyle(
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 28.sp,
            lineBreak = LineBreak.Paragraph,
            hyphens = Hyphens.Auto,
            fontFamily = AppFontFamilies.regularFont
        ),

        heading6 = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 20.sp,
            lineBreak = LineBreak.Paragraph,
            hyphens = Hyphens.Auto,
            fontFamily = AppFontFamilies.regularFont
        ),

        heading7 = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 18.sp,
            lineBreak = LineBreak.Paragraph,
            hyphens = Hyphens.Auto,
            fontFamily = AppFontFamilies.fontFamily
        ),

        subtitle = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFontFamilies.fontFamily,
            letterSpacing = 0.02.em,
            lineHeight = 24.sp,
            lineBreak = LineBreak.Paragraph,
            hyphens = Hyphens.Auto
        ),

        bodyLarge = TextStyle(
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 27.sp,
            lineBreak = LineBreak.Paragraph,
            hyphens = Hyphens.Auto,
            fontFamily = AppFontFamilies.fontFamily
        ),

        bodyRegular = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 24.sp,
            lineBreak = LineBreak.Paragraph,
            hyphens = Hyphens.Auto,
            fontFamily = AppFontFamilies.fontFamily
        ),

        bodyRegularBold = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 24.sp,
            lineBreak = LineBreak.Paragraph,
            hyphens = Hyphens.Auto,
            fontFamily = AppFontFamilies.fontFamily
        ),

        bodySmall = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppFontFamilies.fontFamily,
            letterSpacing = 0.02.em,
            lineHeight = 20.sp,
            lineBreak = LineBreak.Paragraph,
            hyphens = Hyphens.Auto
        ),

        bodySmallBold = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamilies.fontFamily,
            letterSpacing = 0.02.em,
            lineHeight = 20.sp,
            lineBreak = LineBreak.Paragraph,
            hyphens = Hyphens.Auto
        ),

        button = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 16.sp,
            lineBreak = LineBreak.Paragraph,
            hyphens = Hyphens.Auto,
            fontFamily = AppFontFamilies.fontFamily
        ),

        caption = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 24.sp,
            lineBreak = LineBreak.Paragraph,
            hyphens = Hyphens.Auto,
            fontFamily = AppFontFamilies.fontFamily
        ),

        captionSmall = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 24.sp,
            lineBreak = LineBreak.Paragraph,
            hyphens = Hyphens.Auto,
            fontFamily = AppFontFamilies.fontFamily
        ),

        paragraphSmallBold = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 20.sp,
            lineBreak = LineBreak.Paragraph,
            hyphens = Hyphens.Auto,
            fontFamily = AppFontFamilies.fontFamily
        ),

        overline = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFontFamilies.fontFamily,
            letterSpacing = 0.02.em,
            lineHeight = 20.sp,
            lineBreak = LineBreak.Paragraph,
            hyphens = Hyphens.Auto
        ),

        link = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFontFamilies.fontFamily,
            letterSpacing = 0.02.em,
            lineHeight = 20.sp,
            lineBreak = LineBreak.Paragraph,
            hyphens = Hyphens.Auto
        ),

        navigation = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamilies.fontFamily,
            letterSpacing = 0.01.em,
            lineHeight = 18.sp,
            lineBreak = LineBreak.Paragraph,
            hyphens = Hyphens.Auto
        ),

        paragraphRegular = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 24.sp,
            lineBreak = LineBreak.Paragraph,
            hyphens = Hyphens.Auto,
            fontFamily = AppFontFamilies.fontFamily
        )
    )
}
