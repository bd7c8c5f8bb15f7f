// Stand-in for the MarkyMark markdown library's dimension helpers of its theme DSL, written from the
// calls in app/theme/MarkyMarkThemes.kt; not the vendor's code.
package dimension

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

/**
 * One unit of the theme DSL is one dp.
 */
val Int.unit: Dp
    get() = Dp(toFloat())

/**
 * The padding setters of the DSL take their values through dp(...). Units and the app's spacing
 * scale are in dp already, so the value is handed on as it is.
 */
fun dp(value: Dp): Dp = value

/**
 * A size that is horizontal wide and vertical high.
 */
fun symmetric(horizontal: Dp, vertical: Dp): DpSize = DpSize(horizontal, vertical)

val Int.sp: TextUnit
    get() = TextUnit(toFloat(), TextUnitType.Sp)
