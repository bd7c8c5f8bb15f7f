/*
 * Runs the waiting-time refresher against the local stub server and a real Room MCODatabase. The
 * refresher gets the remote source, a last-update store in SharedPreferences and the repository,
 * which share one mapper and the database's DAO. The test blocks for the refresher's first
 * emission, then reads the stored rows back through the same repository.
 */
package net.dalvetor.mobile.presentation.waitingtime

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.di2.NetworkModule
import app.network.HostUrl
import io.reactivex.schedulers.Schedulers
import net.dalvetor.mobile.data.database.MCODatabase
import net.dalvetor.mobile.data.waitingtimes.AppWaitingTimesRepository
import net.dalvetor.mobile.data.waitingtimes.RemoteWaitingTimeSource
import net.dalvetor.mobile.data.waitingtimes.WaitingTimeMapper
import net.dalvetor.mobile.data.waitingtimes.WaitingTimeService
import net.dalvetor.mobile.domain.waittime.model.WaitingTimeLaneType
import net.dalvetor.mobile.stubserver.LocalServer
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preferences.SharedPreferencesLastUpdateRepository
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Security waiting times: the refresher fetches the checkpoints from the server and stores them in
 * the Room MCODatabase, waits in whole minutes, lanes and open state as the server gives them.
 */
@RunWith(RobolectricTestRunner::class)
class WaitingTimeRefresherTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own database.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val database = MCODatabase.create(context)

    /**
     * Closing the database after each test releases it before the next instance creates another.
     */
    @After
    fun tearDown() = database.close()

    @Test
    fun theCheckpointsFromTheServerAreStoredInTheDatabase() {
        LocalServer.start()
        // The Gson comes from the app's NetworkModule, so the JSON is parsed as in the app. The
        // RxJava2 adapter lets the service return streams.
        val service = Retrofit.Builder()
            .baseUrl(HostUrl().baseUrl)
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create(NetworkModule().provideGson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(WaitingTimeService::class.java)
        val mapper = WaitingTimeMapper()
        val repository = AppWaitingTimesRepository(database.getWaitingTimesDao(), mapper)
        val refresher = WaitingTimeRefresher(
            RemoteWaitingTimeSource(mapper, service),
            SharedPreferencesLastUpdateRepository(context, "last_update_waiting_times"),
            repository
        )

        // subscribeOn keeps the network call off the test thread. blockingFirst waits for the
        // first item and rethrows any error, and it throws if the stream completes without one.
        refresher.getWaitingTimesObservable().subscribeOn(Schedulers.io()).blockingFirst()

        // The stream's first item is the table's current contents. associateBy keys the rows by
        // id, and a repeated id keeps only the last row.
        val stored = repository.observeWaitingTimes().blockingFirst().associateBy { it.id }
        assertEquals(setOf("A-west", "A-east", "B-west", "C-main"), stored.keys)
        val west = stored.getValue("A-west")
        // The values are checked in the order minimum, maximum, then current wait in minutes.
        assertEquals(listOf(10, 20, 15), listOf(west.minWaitingTime, west.maxWaitingTime, west.waitingTime))
        assertEquals(WaitingTimeLaneType.PreCheck, stored.getValue("A-east").laneType)
        assertEquals(false, stored.getValue("C-main").isOpen)
        // The gate start is kept as the string the server sent.
        assertEquals("230", stored.getValue("C-main").gateStart)
    }
}
