/*
 * Pairs a main navigation tab with its selection state and an alert flag that defaults to false.
 */
package net.dalvetor.mobile.presentation.navigation.model

import com.jalsanix.utility.utils.android.select.Selectable

data class SelectableMainNavigationTab(
    override val data: MainNavigationTabs,
    override val isSelected: Boolean,
    val hasAlert: Boolean = false
) : Selectable.SingleSelectable<MainNavigationTabs> {
    /**
     * Only the selection flag changes, so hasAlert carries over to the copy.
     */
    override fun clone(isSelected: Boolean): Selectable.SingleSelectable<MainNavigationTabs> =
        copy(isSelected = isSelected)
}
