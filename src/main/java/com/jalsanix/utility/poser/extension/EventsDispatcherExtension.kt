/*
 * Composable helpers that bind an EventsDispatcher to the current lifecycle owner while in
 * composition, and remove the returned observer when the effect is disposed.
 */
package com.jalsanix.utility.poser.extension

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import com.jalsanix.utility.utils.android.mvvm.EventsDispatcher

@Composable
internal fun <T : Any> EventsDispatcher<T>.ConsumeAsDisposableEffect(
    eventsHandler: T,
    vararg keys: Any?,
) {
    val localOwner = LocalLifecycleOwner.current
    // A change of any key, the dispatcher, the handler or the owner disposes the old binding
    // before binding again.
    DisposableEffect(*keys, this, eventsHandler, localOwner) {
        val observer = bind(localOwner, eventsHandler)
        onDispose {
            // The observer is removed from the same owner it was bound with.
            localOwner.lifecycle.removeObserver(observer)
        }
    }
}

@Deprecated("Use ConsumeAsDisposableEffect instead")
@Composable
internal fun <T : Any> EventsDispatcher<T>.ConsumeAsLaunchedEffect(
    eventsHandler: T,
    vararg keys: Any?,
) {
    // Delegates to the DisposableEffect based variant.
    ConsumeAsDisposableEffect(eventsHandler, *keys)
}
