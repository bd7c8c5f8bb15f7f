/*
 * Declares storage for waiting time rows: an Optional gate lookup, a Flowable of all rows, and
 * save, clear and replace writes.
 */
package net.dalvetor.mobile.data.waitingtimes

import io.reactivex.Flowable
import io.reactivex.Observable
import java.util.Optional
import net.dalvetor.mobile.data.waitingtimes.model.WaitingTime

interface WaitingTimeDao {
    fun findByGate(gateNumber: String?): Observable<Optional<WaitingTime>>
    fun observeAll(): Flowable<List<WaitingTime>>
    fun saveAll(waitTimes: List<WaitingTime>)
    fun clear()
    fun replaceAll(waitTimes: List<WaitingTime>)
}
