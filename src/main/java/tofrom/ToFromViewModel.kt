/*
 * Turns the to/from screen's user choices into navigation actions pushed on a private event flow,
 * which the screen observes through eventFlow().
 */
package tofrom

import androidx.lifecycle.ViewModel
import com.jalsanix.utility.utils.android.mvvm.EventFlow
import com.jalsanix.utility.utils.android.mvvm.MutableEventFlow
import net.dalvetor.mobile.presentation.tofrom.model.ToFromNavigationAction

class ToFromViewModel : ViewModel() {

    private val events = MutableEventFlow<ToFromNavigationAction>()

    /**
     * It is created once on first access, so every eventFlow() call returns the same read-only
     * view of events.
     */
    private val eventFlow by lazy { exposeEvents() }

    /**
     * Exposes an event flow for the to/from screen
     */
    fun eventFlow(): EventFlow<ToFromNavigationAction> = eventFlow

    private fun exposeEvents(): EventFlow<ToFromNavigationAction> = events.asEventFlow()

    fun openParkingAvailability() {
        events.setEvent(ToFromNavigationAction.OpenParkingAvailability)
    }

    fun openRememberParking() {
        events.setEvent(ToFromNavigationAction.OpenRememberParking)
    }

}
