/*
 * Turns Android activity lifecycle callbacks into Bouncer events, each launched without waiting
 * through tryEmitEvent. Created and started activities emit events carrying the activity class,
 * and a shared atomic count of started but not stopped activities yields a foreground event.
 */
package com.jalsanix.utility.bouncer

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.jalsanix.utility.bouncer.event.ActivityCreatedEvent
import com.jalsanix.utility.bouncer.event.ActivityStartedEvent
import com.jalsanix.utility.bouncer.event.AppEntersForegroundEvent
import java.util.concurrent.atomic.AtomicInteger

class BouncerActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    private val activeActivityCount = AtomicInteger(0)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Bouncer.tryEmitEvent(ActivityCreatedEvent(activity::class))
    }

    override fun onActivityStarted(activity: Activity) {
        Bouncer.tryEmitEvent(ActivityStartedEvent(activity::class))

        // The old value is returned, so only the start that moves the count from 0 to 1 emits the
        // foreground event.
        if (activeActivityCount.getAndIncrement() == 0) {
            Bouncer.tryEmitEvent(AppEntersForegroundEvent)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // do nothing
    }

    override fun onActivityPaused(activity: Activity) {
        // do nothing
    }

    override fun onActivityDestroyed(activity: Activity) {
        // do nothing
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // do nothing
    }

    override fun onActivityStopped(activity: Activity) {
        // Falling back to 0 lets the next start count as entering the foreground again.
        activeActivityCount.getAndDecrement()
    }

}
