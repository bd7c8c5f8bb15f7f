/*
 * Pairs optional status text with the colour resource it is drawn in.
 */
package net.dalvetor.mobile.component.flightcard

import androidx.annotation.ColorRes
import com.jalsanix.utility.utils.android.locale.model.StringUIModel

internal data class FlightCardStatus(val text: StringUIModel?, @ColorRes val color: Int)
