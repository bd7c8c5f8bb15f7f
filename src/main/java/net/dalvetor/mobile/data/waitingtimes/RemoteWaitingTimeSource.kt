/*
 * Fetches waiting times over the network: the service's response is turned into a list of domain
 * objects by the mapper.
 */
package net.dalvetor.mobile.data.waitingtimes

import net.dalvetor.mobile.presentation.waitingtime.WaitingTimeFetcher
import io.reactivex.Single
import net.dalvetor.mobile.domain.waittime.model.WaitingTime

class RemoteWaitingTimeSource(
    private val mapper: WaitingTimeMapper,
    private val service: WaitingTimeService,
) : WaitingTimeFetcher {

    /**
     * Called with no arguments, so the service's default checkpoint type and MCO airport are
     * requested.
     */
    override fun fetchWaitingTimes(): Single<List<WaitingTime>> =
        service.getWaitingTimes()
            .map(mapper::mapResponse)
}
