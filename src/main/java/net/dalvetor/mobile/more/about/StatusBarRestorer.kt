/*
 * Acts as the license screen's effect cleanup: when disposed it sets the status bar transparent
 * with light icons.
 */
package net.dalvetor.mobile.more.about

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.graphics.Color

import com.google.accompanist.systemuicontroller.SystemUiController

class StatusBarRestorer(
    private val controller: SystemUiController,
) : DisposableEffectResult {
    override fun dispose() {
        controller.setStatusBarColor(Color.Transparent, darkIcons = false)
    }
}
