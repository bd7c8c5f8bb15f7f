/*
 * Holds one gate's range label together with its lane waiting-time rows, in display order.
 */
package net.dalvetor.mobile.presentation.waitingtime.model

import com.jalsanix.utility.utils.android.locale.model.StringUIModel

import kotlinx.collections.immutable.ImmutableList

data class WaitingTimeGateUIModel(
    val gateRange: StringUIModel,
    val waitingTimes: ImmutableList<WaitingTimeUIModel>
)
