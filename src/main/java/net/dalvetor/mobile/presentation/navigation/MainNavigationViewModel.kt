/*
 * Holds the navigation tabs as an immutable list in a StateFlow, with one entry per
 * MainNavigationTabs value. Each public call launches a coroutine in viewModelScope that rewrites
 * the whole list with updateAndGet, so every change is applied atomically to the latest list.
 * Selecting by index, by enum value or by entry ends in the library select call. Alerts replace
 * the hasAlert flag on the matching entry only.
 */
package net.dalvetor.mobile.presentation.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalsanix.utility.utils.android.extensions.launchCatchingOnIO
import com.jalsanix.utility.utils.android.select.single.select
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.updateAndGet
import net.dalvetor.mobile.presentation.navigation.model.MainNavigationTabs
import net.dalvetor.mobile.presentation.navigation.model.SelectableMainNavigationTab

class MainNavigationViewModel() : ViewModel() {

    /**
     * Starts with only the Home entry selected.
     */
    private val tabsFlow = MutableStateFlow(createInitialTabs())
    val tabs: StateFlow<ImmutableList<SelectableMainNavigationTab>> = tabsFlow.asStateFlow()

    private fun createInitialTabs(): ImmutableList<SelectableMainNavigationTab> {
        return MainNavigationTabs.entries.map { tab ->
            SelectableMainNavigationTab(tab, isSelected = tab == MainNavigationTabs.Home)
        }.toImmutableList()
    }

    /**
     * Copies only the entry whose data equals tab, and the other entries keep their identity.
     * hideAlert and showAlert do not wait for the returned Job.
     */
    private fun toggleAlertForTab(tab: MainNavigationTabs, hasAlert: Boolean): Job = viewModelScope.launchCatchingOnIO {
        tabsFlow.updateAndGet { current ->
            current.map { currentTab ->
                if (currentTab.data == tab) {
                    currentTab.copy(hasAlert = hasAlert)
                } else {
                    currentTab
                }
            }.toImmutableList()
        }
    }

    /**
     * For example, with five tabs an index of 5 or -1 makes getOrNull return null, and the list is
     * left unchanged.
     */
    fun onTab(index: Int) {
        viewModelScope.launchCatchingOnIO {
            tabsFlow.updateAndGet { current ->
                val currentTab = current.getOrNull(index)
                if (currentTab != null) {
                    // select receives the entry found at the index, and its result is cast back to
                    // ImmutableList before it is stored.
                    current.select(currentTab) as ImmutableList<SelectableMainNavigationTab> ?: current
                } else {
                    current
                }
            }
        }
    }

    /**
     * By default this waits 200 ms and then looks the tab up in the list as it stands at that
     * moment. An enum value with no entry does nothing.
     */
    fun onTab(tab: MainNavigationTabs, delay: Boolean = true) {
        viewModelScope.launchCatchingOnIO {
            if (delay) {
                delay(200L)
            }
            val currentTab = tabsFlow.value.firstOrNull { it.data == tab }
            if (currentTab != null) {
                // This calls the SelectableMainNavigationTab overload, which launches a second
                // coroutine for the update.
                onTab(currentTab)
            }
        }
    }

    /**
     * The given instance is passed to select as it is, without checking that it is in the current
     * list.
     */
    fun onTab(tab: SelectableMainNavigationTab) {
        viewModelScope.launchCatchingOnIO {
            tabsFlow.updateAndGet { current ->
                current.select(tab) as ImmutableList<SelectableMainNavigationTab>
            }
        }
    }

    /**
     * The flag is cleared asynchronously, so tabs may still show the alert right after this
     * returns.
     */
    fun hideAlert(tab: MainNavigationTabs) {
        toggleAlertForTab(tab, false)
    }

    fun showAlert(tab: MainNavigationTabs) {
        toggleAlertForTab(tab, true)
    }
}
