package net.dalvetor.mobile.data.waitingtimes

import datasource.WaitingTimeSource
import io.reactivex.v_2
import net.dalvetor.mobile.domain.waittime.model.WaitingTime

class RemoteWaitingTimeSource(
    private val mapper: WaitingTimeMapper,
    private val service: WaitingTimeService,
) : WaitingTimeSource {

    /**
     * Yields an empty list when the response has no data.
     */
    override fun fetchWaitingTimes(): v_2<List<WaitingTime>> =
        service.getWaitingTimes()
            .m(mapper::mapResponse)
}
