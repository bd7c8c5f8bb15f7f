/*
 * Shows a license text under a toolbar titled with the given name, with back navigation passed to
 * onBack. The text area scrolls and its text can be selected. While the screen is composed, the
 * status bar is transparent with dark icons. Leaving composition disposes the returned
 * StatusBarRestorer, which switches the icons back to light.
 */
package net.dalvetor.mobile.more.about

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import app.theme.Dimens
import app.theme.ThemeAccessors

import toolbar.MCOToolbarWithTitle

import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Suppress("ktlint:standard:function-naming")
@Composable
fun OpenSourceLicenseScreen(
    name: String,
    license: String,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val systemUiController: SystemUiController = rememberSystemUiController()
    // Keyed on Unit, the effect runs once per entry into composition. Its block must end in a
    // DisposableEffectResult, so the restorer object serves as the cleanup.
    DisposableEffect(Unit) {
        systemUiController.setStatusBarColor(Color.Transparent, darkIcons = true)
        StatusBarRestorer(systemUiController)
    }

    Column(
        modifier =
            modifier
                .background(ThemeAccessors.colors.content.background),
    ) {
        MCOToolbarWithTitle(
            title = name,
            onNavigationClick = onBack,
            modifier = Modifier.fillMaxWidth(),
        )
        // Weight 1f gives this area the height left below the toolbar, so verticalScroll gets a
        // bounded height to scroll within.
        SelectionContainer(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(
                        horizontal = Dimens.horizontalContentPadding,
                        vertical = Dimens.verticalContentPadding,
                    ),
        ) {
            Text(
                text = license,
                modifier = Modifier.fillMaxWidth(),
                color = ThemeAccessors.colors.content.text,
                style = ThemeAccessors.typography.body,
            )
        }
    }
}
