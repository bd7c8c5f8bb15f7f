/*
 * Event carrying an Activity's Kotlin class; two instances are equal when their classes match.
 */
package com.jalsanix.utility.bouncer.event

import android.app.Activity
import kotlin.reflect.KClass

data class ActivityStartedEvent<T : Activity>(
    val activityType: KClass<T>
) : Event
