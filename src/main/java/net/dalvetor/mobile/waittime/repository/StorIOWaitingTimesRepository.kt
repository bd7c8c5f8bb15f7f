/*
 * Stores security waiting times in a SQLite table through StorIO and pushes each newly stored list
 * to subscribers. A write replaces the whole table inside one transaction, then emits the new list
 * on a BehaviorProcessor, which replays the latest list to new subscribers. A single-gate read
 * converts the gate to a number and queries for rows whose start and end bounds enclose it,
 * wrapping the result in an Optional.
 */
package net.dalvetor.mobile.waittime.repository

import util.GateNumbers
import util.RxInterop

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.processors.BehaviorProcessor

import com.pushtorefresh.storio.sqlite.StorIOSQLite
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery
import com.pushtorefresh.storio.sqlite.queries.Query

import java.util.Optional

import app.database.StorIOSQLiteWrapper

import net.dalvetor.mobile.domain.waittime.model.WaitingTime

import waitingtimes.WaitingTimesRepository

import resolvers.WaitingTimeGetResolver
import resolvers.WaitingTimePutResolver

class StorIOWaitingTimesRepository(val storIOSQLiteWrapper: StorIOSQLiteWrapper) : WaitingTimesRepository {

    private val storIOSQLite: StorIOSQLite = storIOSQLiteWrapper.getStorIOSQLite()
    /**
     * Fed only by setStoredSecurityWaitingTimes; it starts with no value, so observers receive
     * nothing until the first write, even if the table already holds rows.
     */
    private val waitingTimeUpdatesSubject = BehaviorProcessor.create<List<WaitingTime>>()

    override fun observeSecurityWaitTimes(): Flowable<List<WaitingTime>> {
        return waitingTimeUpdatesSubject
    }

    private fun deleteAllWaitingTimes() {
        storIOSQLite
                .delete()
                .byQuery(
                        DeleteQuery.builder()
                                .table(TABLE_NAME)
                                .build()
                )
                .prepare()
                .executeAsBlocking()
    }

    /**
     * Delete and insert share one transaction, so a failed put rolls back the delete and keeps the
     * old rows. The list is emitted only when no exception escaped the try block.
     */
    override fun setStoredSecurityWaitingTimes(waitingTimes: List<WaitingTime>) {
        storIOSQLite.lowLevel().beginTransaction()
        try {
            deleteAllWaitingTimes()

            storIOSQLite
                    .put()
                    .objects(waitingTimes)
                    .withPutResolver(WaitingTimePutResolver())
                    .prepare()
                    .executeAsBlocking()
            storIOSQLite.lowLevel().setTransactionSuccessful()
        } finally {
            storIOSQLite.lowLevel().endTransaction()
        }
        waitingTimeUpdatesSubject.onNext(waitingTimes)
    }

    /**
     * The same converted gate number fills both placeholders: if the gate converts to 12, rows
     * with start <= 12 and end >= 12 match. A missing row becomes Optional.empty.
     */
    override fun getSecurityWaitingTimesForGate(gate: String?): Observable<Optional<WaitingTime>> {
        // Looks up the wait time whose gate range contains the given gate
        return RxInterop.toV2(storIOSQLite
                .get()
                .`object`(WaitingTime::class.java)
                .withQuery(
                        Query.builder()
                                .table(TABLE_NAME)
                                .where("gateStartNumbers <= ? AND gateEndNumbers >= ?")
                                .whereArgs(gate?.let { GateNumbers.toGateNumber(it) },
                                        gate?.let { GateNumbers.toGateNumber(it) })
                                .build()
                )
                .withGetResolver(WaitingTimeGetResolver())
                .prepare()
                .asRxObservable()
                .map { waitingTime -> Optional.ofNullable(waitingTime) }
        )
    }

    companion object {
        private const val TABLE_NAME = "waittime"
    }
}
