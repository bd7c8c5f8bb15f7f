package theme

import androidx.compose.ui.graphics.Color

/**
 * Chip colours of terminals A, B and C on the flight card.
 */
object TerminalColors {
    val terminalA = Color(0xFF0072CE)
    val terminalB = Color(0xFF00A651)
    val terminalC = Color(0xFFE87722)
}
