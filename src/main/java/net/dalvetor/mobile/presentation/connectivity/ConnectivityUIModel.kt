/*
 * Offline banner state: the relative last-updated text and whether it shows.
 */
package net.dalvetor.mobile.presentation.connectivity

import com.jalsanix.utility.utils.android.locale.model.StringUIModel

data class ConnectivityUIModel(val lastUpdated: StringUIModel, val visible: Boolean)
