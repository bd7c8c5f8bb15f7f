/*
 * Event carrying an Activity's Kotlin class; data class equality compares that class.
 */
package com.jalsanix.utility.bouncer.event

import android.app.Activity
import kotlin.reflect.KClass

data class ActivityCreatedEvent<T : Activity>(
    val activityType: KClass<T>
) : Event
