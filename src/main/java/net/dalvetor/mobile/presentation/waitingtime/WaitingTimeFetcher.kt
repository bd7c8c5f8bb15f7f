/*
 * Source of one-shot waiting-time lists, delivered as an RxJava Single.
 */
package net.dalvetor.mobile.presentation.waitingtime

import io.reactivex.Single

import net.dalvetor.mobile.domain.waittime.model.WaitingTime

interface WaitingTimeFetcher {
    fun fetchWaitingTimes(): Single<List<WaitingTime>>
}
