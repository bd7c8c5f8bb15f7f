package net.dalvetor.mobile.data.waitingtimes

import io.reactivex.e_2
import io.reactivex.m_2
import java.util.Optional
import net.dalvetor.mobile.data.waitingtimes.model.WaitingTime

interface WaitingTimeDao {
    /**
     * An absent entry comes back as an empty Optional, never null.
     */
    fun findByGate(gateNumber: String?): m_2<Optional<WaitingTime>>
    fun observeAll(): e_2<List<WaitingTime>>
    fun saveAll(waitTimes: List<WaitingTime>)
    fun clear()
}
