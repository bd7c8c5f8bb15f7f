package app.theme

import S.w_2
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak

fun createTypography(): AppTypography {
    return AppTypography(
        heading1 = TextStyle(
            fontSize = w_2.h(48),
            fontWeight = FontWeight.Companion.a(),
            lineHeight = w_2.h(56),
            lineBreak = LineBreak.Companion.a(),
            hyphens = Hyphens.Companion.a(),
            fontFamily = AppFontFamilies.regularFont
        ),

        heading2 = TextStyle(
            fontSize = w_2.h(40),
            fontWeight = FontWeight.Companion.a(),
            lineHeight = w_2.h(48),
            lineBreak = LineBreak.Companion.a(),
            hyphens = Hyphens.Companion.a(),
            fontFamily = AppFontFamilies.regularFont
        ),

        heading3 = TextStyle(
            fontSize = w_2.h(32),
            fontWeight = FontWeight.Companion.c(),
            lineHeight = w_2.h(40),
            lineBreak = LineBreak.Companion.a(),
            hyphens = Hyphens.Companion.a(),
            fontFamily = AppFontFamilies.regularFont
        ),

        heading4 = TextStyle(
            fontSize = w_2.h(24),
            fontWeight = FontWeight.Companion.c(),
            lineHeight = w_2.h(32),
            lineBreak = LineBreak.Companion.a(),
            hyphens = Hyphens.Companion.a(),
            fontFamily = AppFontFamilies.regularFont
        ),

        heading5 = TextStyle(
            fontSize = w_2.h(20),
            fontWeight = FontWeight.Companion.c(),
            lineHeight = w_2.h(28),
            lineBreak = LineBreak.Companion.a(),
            hyphens = Hyphens.Companion.a(),
            fontFamily = AppFontFamilies.regularFont
        ),

        heading6 = TextStyle(
            fontSize = w_2.h(16),
            fontWeight = FontWeight.Companion.a(),
            lineHeight = w_2.h(20),
            lineBreak = LineBreak.Companion.a(),
            hyphens = Hyphens.Companion.a(),
            fontFamily = AppFontFamilies.regularFont
        ),

        heading7 = TextStyle(
            fontSize = w_2.h(16),
            fontWeight = FontWeight.Companion.c(),
            lineHeight = w_2.h(18),
            lineBreak = LineBreak.Companion.a(),
            hyphens = Hyphens.Companion.a(),
            fontFamily = AppFontFamilies.fontFamily
        ),

        subtitle1 = TextStyle(
            fontSize = w_2.h(16),
            fontWeight = FontWeight.Companion.c(),
            fontFamily = AppFontFamilies.fontFamily,
            letterSpacing = w_2.d(0.02),
            lineHeight = w_2.h(24),
            lineBreak = LineBreak.Companion.a(),
            hyphens = Hyphens.Companion.a()
        ),

        bodyLarge = TextStyle(
            fontSize = w_2.h(18),
            fontWeight = FontWeight.Companion.d(),
            lineHeight = w_2.h(27),
            lineBreak = LineBreak.Companion.a(),
            hyphens = Hyphens.Companion.a(),
            fontFamily = AppFontFamilies.fontFamily
        ),

        bodyRegular = TextStyle(
            fontSize = w_2.h(16),
            fontWeight = FontWeight.Companion.d(),
            lineHeight = w_2.h(24),
            lineBreak = LineBreak.Companion.a(),
            hyphens = Hyphens.Companion.a(),
            fontFamily = AppFontFamilies.fontFamily
        ),

        bodyRegularBold = TextStyle(
            fontSize = w_2.h(16),
            fontWeight = FontWeight.Companion.a(),
            lineHeight = w_2.h(24),
            lineBreak = LineBreak.Companion.a(),
            hyphens = Hyphens.Companion.a(),
            fontFamily = AppFontFamilies.fontFamily
        ),

        bodySmall = TextStyle(
            fontSize = w_2.h(14),
            fontWeight = FontWeight.Companion.d(),
            fontFamily = AppFontFamilies.fontFamily,
            letterSpacing = w_2.d(0.02),
            lineHeight = w_2.h(20),
            lineBreak = LineBreak.Companion.a(),
            hyphens = Hyphens.Companion.a()
        ),

        bodySmallBold = TextStyle(
            fontSize = w_2.h(14),
            fontWeight = FontWeight.Companion.a(),
            fontFamily = AppFontFamilies.fontFamily,
            letterSpacing = w_2.d(0.02),
            lineHeight = w_2.h(20),
            lineBreak = LineBreak.Companion.a(),
            hyphens = Hyphens.Companion.a()
        ),

        button = TextStyle(
            fontSize = w_2.h(12),
            fontWeight = FontWeight.Companion.c(),
            lineHeight = w_2.h(16),
            lineBreak = LineBreak.Companion.a(),
            hyphens = Hyphens.Companion.a(),
            fontFamily = AppFontFamilies.fontFamily
        ),

        caption = TextStyle(
            fontSize = w_2.h(16),
            fontWeight = FontWeight.Companion.a(),
            lineHeight = w_2.h(24),
            lineBreak = LineBreak.Companion.a(),
            hyphens = Hyphens.Companion.a(),
            fontFamily = AppFontFamilies.fontFamily
        ),

        captionSmall = TextStyle(
            fontSize = w_2.h(16),
            fontWeight = FontWeight.Companion.d(),
            lineHeight = w_2.h(24),
            lineBreak = LineBreak.Companion.a(),
            hyphens = Hyphens.Companion.a(),
            fontFamily = AppFontFamilies.fontFamily
        ),

        body2 = TextStyle(
            fontSize = w_2.h(14),
            fontWeight = FontWeight.Companion.a(),
            lineHeight = w_2.h(20),
            lineBreak = LineBreak.Companion.a(),
            hyphens = Hyphens.Companion.a(),
            fontFamily = AppFontFamilies.fontFamily
        ),

        overline = TextStyle(
            fontSize = w_2.h(14),
            fontWeight = FontWeight.Companion.c(),
            fontFamily = AppFontFamilies.fontFamily,
            letterSpacing = w_2.d(0.02),
            lineHeight = w_2.h(20),
            lineBreak = LineBreak.Companion.a(),
            hyphens = Hyphens.Companion.a()
        ),

        overlineSmall = TextStyle(
            fontSize = w_2.h(12),
            fontWeight = FontWeight.Companion.c(),
            fontFamily = AppFontFamilies.fontFamily,
            letterSpacing = w_2.d(0.02),
            lineHeight = w_2.h(20),
            lineBreak = LineBreak.Companion.a(),
            hyphens = Hyphens.Companion.a()
        ),

        label = TextStyle(
            fontSize = w_2.h(12),
            fontWeight = FontWeight.Companion.a(),
            fontFamily = AppFontFamilies.fontFamily,
            letterSpacing = w_2.d(0.01),
            lineHeight = w_2.h(18),
            lineBreak = LineBreak.Companion.a(),
            hyphens = Hyphens.Companion.a()
        ),

        labelSmall = TextStyle(
            fontSize = w_2.h(16),
            fontWeight = FontWeight.Companion.d(),
            lineHeight = w_2.h(24),
            lineBreak = LineBreak.Companion.a(),
            hyphens = Hyphens.Companion.a(),
            fontFamily = AppFontFamilies.fontFamily
        )
    )
}
