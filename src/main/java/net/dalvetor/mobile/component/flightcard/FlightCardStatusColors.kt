/*
 * Holds card dimensions and maps a flight's status code to a colour resource. The card uses these
 * for shadow elevation, divider height and the status label's colour.
 */
package net.dalvetor.mobile.component.flightcard

import androidx.annotation.ColorRes
import androidx.compose.ui.unit.dp
import net.dalvetor.mobile.presentation.dashboard.model.FlightCardUIModel

object FlightCardStatusColors {

    val smallPadding = 24.dp
    val largePadding = 33.dp
    // Height of the dashed tear line between the card's two halves.
    val dividerHeight = 16.dp

    @ColorRes
    fun FlightCardUIModel.statusColor(): Int {
        return when (status) {
            "CX" -> R.color.onsurface_2
            "AR" -> R.color.primary_2
            "DL" -> R.color.primary_1
            "DP" -> R.color.primary_2
            "NT" -> R.color.primary_1
            "LD" -> R.color.primary_2
            "LC" -> R.color.primary_1
            "ON" -> R.color.onsurface_1
            "BD" -> R.color.onsurface_1
            else -> R.color.onsurface_3
        }
    }
}
