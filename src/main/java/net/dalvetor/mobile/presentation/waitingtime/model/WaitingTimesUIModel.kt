/*
 * Top-level screen model holding the per-gate waiting-time entries in display order.
 */
package net.dalvetor.mobile.presentation.waitingtime.model

import kotlinx.collections.immutable.ImmutableList

class WaitingTimesUIModel(
    val waitingTimeGates: ImmutableList<WaitingTimeGateUIModel>
)
