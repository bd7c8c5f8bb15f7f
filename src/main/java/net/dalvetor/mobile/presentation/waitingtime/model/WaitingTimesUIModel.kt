package net.dalvetor.mobile.presentation.waitingtime.model

import collections.ChildList

/**
 * Gates are in ascending gateStart order.
 */
internal class WaitingTimesUIModel(
    val waitingTimeGates: ChildList<WaitingTimeGateUIModel>
)
