package net.dalvetor.mobile.presentation.waitingtime

import io.reactivex.v_2

import net.dalvetor.mobile.domain.waittime.model.WaitingTime

/**
 * Supplies the lists that WaitingTimeRefresher saves and refreshes.
 */
interface WaitingTimeFetcher {
    fun fetchWaitingTimes(): v_2<List<WaitingTime>>
}
