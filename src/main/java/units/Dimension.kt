package units

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * One step of the spacing scale: the value is in dp.
 */
fun dimension(value: Int): Dp = value.dp
