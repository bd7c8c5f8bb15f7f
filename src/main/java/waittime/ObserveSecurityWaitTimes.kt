package waittime

import io.reactivex.Flowable
import net.dalvetor.mobile.domain.waittime.model.WaitingTime
import waitingtimes.WaitingTimesRepository

/**
 * Observes the stored security waiting times; emits again whenever they are saved.
 */
class ObserveSecurityWaitTimes(
    private val repository: WaitingTimesRepository
) {

    fun observe(): Flowable<List<WaitingTime>> = repository.observeWaitingTimes()

    operator fun invoke(): Flowable<List<WaitingTime>> = observe()
}
