/*
 * Sets the icon appearance of the status and navigation bars through the compat insets controller.
 * Passing true asks for dark icons on light bars.
 */
package common.ui

import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat

fun Window.setNavigationBarIconsDark(darkIcons: Boolean) =
    WindowInsetsControllerCompat(this, decorView)
        .setAppearanceLightNavigationBars(darkIcons)

fun Window.setStatusBarIconsDark(darkIcons: Boolean) =
    WindowInsetsControllerCompat(this, decorView)
        .setAppearanceLightStatusBars(darkIcons)
