package app.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

object AppFontFamilies {
    val fontFamily = FontFamily(
        Font(R.font.font_regular, weight = FontWeight.Companion.e(), style = FontStyle.Companion.b()),
        Font(R.font.font_regular_italic, weight = FontWeight.Companion.b(), style = FontStyle.Companion.b()),
        Font(R.font.font_medium, weight = FontWeight.Companion.d(), style = FontStyle.Companion.b()),
        Font(R.font.font_medium_italic, weight = FontWeight.Companion.d(), style = FontStyle.Companion.a()),
        Font(R.font.font_semi_bold, weight = FontWeight.Companion.c(), style = FontStyle.Companion.b()),
        Font(R.font.font_semi_bold_italic, weight = FontWeight.Companion.c(), style = FontStyle.Companion.a()),
        Font(R.font.font_bold, weight = FontWeight.Companion.a(), style = FontStyle.Companion.b()),
        Font(R.font.font_bold_italic, weight = FontWeight.Companion.a(), style = FontStyle.Companion.a())
    )

    val regularFont = FontFamily(Font(R.font.font_heading))
}
