package net.dalvetor.mobile.waittime.repository

import util.GateNumbers
import util.RxInterop

import io.reactivex.Flowable
import io.reactivex.m_2
import io.reactivex.processors.BehaviorProcessor

import j9.c_2

import java.util.Optional

import database.StorIOSQLiteWrapper

import model.WaitingTime

import repository.WaitingTimesRepository

import resolvers.WaitingTimeGetResolver
import resolvers.WaitingTimePutResolver

class StorIOWaitingTimesRepository(val storIOSQLiteWrapper: StorIOSQLiteWrapper) : WaitingTimesRepository {

    private val storIOSQLite: c_2 = storIOSQLiteWrapper.getStorIOSQLite()
    /**
     * Holds only the latest list and replays it to new subscribers. It starts empty, so observers
     * see nothing until the first set call, even if the table already has rows.
     */
    private val waitingTimeUpdatesSubject = BehaviorProcessor.create<List<WaitingTime>>()

    override fun observeSecurityWaitTimes(): Flowable<List<WaitingTime>> {
        return waitingTimeUpdatesSubject
    }

    private fun deleteAllWaitingTimes() {
        storIOSQLite
                .d()
                .a(
                        p9.a_2.a()
                                .a(TABLE_NAME)
                                .a()
                )
                .a()
                .a()
    }

    override fun setStoredSecurityWaitingTimes(waitingTimes: List<WaitingTime>) {
        // Old rows are removed first so the table holds only the given list rather than a mix with
        // earlier data.
        deleteAllWaitingTimes()

        storIOSQLite
                .r()
                .a(waitingTimes)
                .c(WaitingTimePutResolver())
                .a()
                .a()
        // Emitted only after the write, so observers reacting to it can read the stored rows.
        waitingTimeUpdatesSubject.onNext(waitingTimes)
    }

    /**
     * The same gate number fills both placeholders, so a match is a row whose inclusive
     * start-to-end range contains it. No match becomes an empty Optional.
     */
    override fun getSecurityWaitingTimesForGate(gate: String?): m_2<Optional<WaitingTime>> {
        // Looks up the wait time whose gate range contains the given gate
        return RxInterop.toV2(storIOSQLite
                .f()
                .c(WaitingTime::class.java)
                .a(
                        p9.c_2.a()
                                .a(TABLE_NAME)
                                .c("gateStartNumbers <= ? AND gateEndNumbers >= ?")
                                .e(gate?.let { GateNumbers.toGateNumber(it) },
                                        gate?.let { GateNumbers.toGateNumber(it) })
                                .a()
                )
                .b(WaitingTimeGetResolver())
                .a()
                .b()
                .u { waitingTime -> Optional.ofNullable(waitingTime) }
        )
    }

    companion object {
        private const val TABLE_NAME = "waittime"
    }
}
