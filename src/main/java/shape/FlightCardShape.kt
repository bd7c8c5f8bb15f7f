package shape

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * The flight card: a rounded rectangle with a half-circle cut out of each side edge, centred
 * [cutoutOffset] px from the top (the boarding-pass tear line). Both values are set by the card.
 */
class FlightCardShape : Shape {
    var cutoutRadius: Float = 0f
    var cutoutOffset: Float = 0f

    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val corner = with(density) { 16.dp.toPx() }
        val card = Path().apply { addRoundRect(RoundRect(Rect(Offset.Zero, size), CornerRadius(corner))) }
        if (cutoutRadius <= 0f || cutoutOffset <= 0f) return Outline.Generic(card)
        val cutouts = Path().apply {
            addOval(Rect(Offset(0f, cutoutOffset), cutoutRadius))
            addOval(Rect(Offset(size.width, cutoutOffset), cutoutRadius))
        }
        return Outline.Generic(Path.combine(PathOperation.Difference, card, cutouts))
    }
}
