package refresh

import androidx.test.core.app.ApplicationProvider
import lastupdate.LastUpdateRepository
import net.dalvetor.mobile.generic.refresh.RefreshTrigger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preferences.SharedPreferencesLastUpdateRepository

@RunWith(RobolectricTestRunner::class)
class RefreshSchedulerTest {

    private class RecordingScheduler(override val repository: LastUpdateRepository) : RefreshScheduler {
        val scheduled = mutableListOf<Long>()

        override fun scheduleRefresh(currentTimestamp: Long, delay: Long) {
            scheduled += currentTimestamp
        }
    }

    private fun repository() =
        SharedPreferencesLastUpdateRepository(ApplicationProvider.getApplicationContext(), "last_update_test")

    @Test
    fun dueWhenNeverRefreshedAndAgainOnceAPeriodHasPassed() {
        val scheduler = RecordingScheduler(repository())
        assertTrue(scheduler.isDue(1_000_000L))

        scheduler.recordRefresh(1_000_000L)
        assertFalse(scheduler.isDue(1_000_000L + RefreshScheduler.DEFAULT_PERIOD - 1))
        assertTrue(scheduler.isDue(1_000_000L + RefreshScheduler.DEFAULT_PERIOD))
    }

    @Test
    fun theLastRefreshIsKeptInThePreferences() {
        RecordingScheduler(repository()).recordRefresh(42L)
        assertEquals(42L, RecordingScheduler(repository()).lastRefreshed())
    }

    @Test
    fun theTriggerRefreshesAllButOnlyDueSchedulersWhenAskedForDueOnes() {
        val fresh = RecordingScheduler(repository()).apply { recordRefresh(System.currentTimeMillis()) }
        RefreshTrigger.refreshIfDue(fresh)
        assertTrue(fresh.scheduled.isEmpty())

        RefreshTrigger.refreshAll(fresh)
        assertEquals(1, fresh.scheduled.size)
    }
}
