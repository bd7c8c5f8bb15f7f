package waitingtimes

import io.reactivex.Flowable
import io.reactivex.Observable
import java.util.Optional
import net.dalvetor.mobile.domain.waittime.model.WaitingTime

/**
 * Stores the security waiting times and serves them per gate or as a whole.
 */
interface WaitingTimesRepository {

    /** The waiting time whose gate range holds [gateNumber]; empty when none does. */
    fun getSecurityWaitingTimesForGate(gateNumber: String?): Observable<Optional<WaitingTime>>

    /** Replaces the stored waiting times with [waitingTimes]. */
    fun saveWaitingTimes(waitingTimes: List<WaitingTime>)

    fun observeWaitingTimes(): Flowable<List<WaitingTime>>
}
