package com.jalsanix.utility.poser.extension

import android.annotation.SuppressLint

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.jalsanix.utility.utils.android.mvvm.EventFlow

import kotlinx.coroutines.launch

/**
 * Handles events emitted by this [EventFlow] as Compose side effects. Re-collects if key changes.
 *
 * @param keys used to cancel the collection and to relaunch if the keys change
 * @param collector the action to take with each event, is suspendable
 * @see EventFlow
 * @see collectAsStateWithLifecycle
 * */
@SuppressLint("FlowOperatorInvokedInComposition")
@Composable
fun <T : Any> EventFlow<T>.RetrieveAsEffect(vararg keys: Any?, collector: suspend (data: T) -> Unit) {
    // The value is null until an event arrives, and the flow is only collected while the lifecycle
    // is active.
    val eventFlow by collectAsStateWithLifecycle(initialValue = null)

    // Holding the latest lambda means a new collector passed on recomposition does not restart the
    // effect.
    val updatedCollector by rememberUpdatedState(collector)

    val scope = rememberCoroutineScope()

    val currentEvent = eventFlow
    if (currentEvent != null) {
        // Including the event as a key relaunches the effect for each new event.
        LaunchedEffect(*keys, currentEvent) {
            val eventData = currentEvent.retrieve()

            if (eventData != null) {
                // Runs in the composition scope, so a later event restarting the effect does not
                // cancel this collector.
                scope.launch { updatedCollector(eventData) }
            }
        }
    }
}
