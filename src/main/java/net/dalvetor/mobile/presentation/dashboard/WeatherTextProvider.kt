/*
 * Declares how a temperature string becomes displayable text.
 */
package net.dalvetor.mobile.presentation.dashboard

import com.jalsanix.utility.utils.android.locale.model.StringUIModel

interface WeatherTextProvider {

    fun formatTemperature(temperature: String): StringUIModel
}
