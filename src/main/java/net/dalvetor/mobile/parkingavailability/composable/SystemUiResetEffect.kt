/*
 * Compose calls dispose when its DisposableEffect leaves composition or its keys change; this
 * resets the status bar to transparent with light icons.
 */
package net.dalvetor.mobile.parkingavailability.composable

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController

internal class SystemUiResetEffect(private val systemUiController: SystemUiController) : DisposableEffectResult {
    override fun dispose() {
        systemUiController.setStatusBarColor(Color.Transparent, darkIcons = false)
    }
}
