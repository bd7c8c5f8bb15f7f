package net.dalvetor.mobile.data.waitingtimes

import waitingtimes.WaitingTimesRepository
import io.reactivex.Observable
import java.util.Optional
import net.dalvetor.mobile.domain.waittime.model.WaitingTime

class AppWaitingTimesRepository(
    private val waitingTimeDao: WaitingTimeDao,
    private val waitingTimesMapper: WaitingTimeMapper,
) : WaitingTimesRepository {

    /**
     * The gate number may be null. The DAO gets its digits, as the stored gate bounds hold only digits.
     */
    override fun getSecurityWaitingTimesForGate(gateNumber: String?): Observable<Optional<WaitingTime>> =
        waitingTimeDao.findByGate(gateNumber?.filter { it.isDigit() }).map { it.map(waitingTimesMapper::mapToWaitingTime) }

    override fun saveWaitingTimes(waitingTimes: List<WaitingTime>) {
        // Clearing first makes the store hold exactly the latest list, so entries absent from it
        // are dropped. Both run in one transaction, so observers never see the table empty.
        waitingTimeDao.replaceAll(waitingTimes.map(waitingTimesMapper::mapToModel))
    }

    override fun observeWaitingTimes() = waitingTimeDao.observeAll()
        .map { waitTimes -> waitTimes.map(waitingTimesMapper::mapToWaitingTime) }
}
