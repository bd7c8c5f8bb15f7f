package shapes

import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * The pill shape of the weather and search indicators on the Home header.
 */
val IndicatorShape = RoundedCornerShape(percent = 50)
