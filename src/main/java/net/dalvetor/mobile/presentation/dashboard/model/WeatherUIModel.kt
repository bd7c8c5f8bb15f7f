/*
 * Holds the weather icon and formatted temperature text shown on the dashboard.
 */
package net.dalvetor.mobile.presentation.dashboard.model

import com.jalsanix.utility.utils.android.locale.model.StringUIModel

data class WeatherUIModel(val icon: String, val temperature: StringUIModel)
