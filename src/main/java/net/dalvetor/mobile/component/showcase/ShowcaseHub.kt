/*
 * Lays out a scrollable menu of full-width buttons that open showcase sections. It does no
 * navigation itself: each button only invokes the lambda passed in for it, so the caller decides
 * what each tap opens. The on-screen order is Buttons, Generic Content, States, Toolbars, which
 * differs from the parameter order.
 */
package net.dalvetor.mobile.component.showcase

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.dalvetor.mobile.component.button.PrimaryButton
import app.theme.Dimens
import app.theme.ThemeAccessors

@Composable
fun ShowcaseHub(
    onButtons: () -> Unit,
    onGenericContent: () -> Unit,
    onToolbars: () -> Unit,
    onStates: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Background comes first so the colour also fills behind the system insets, and verticalScroll
    // precedes safeDrawingPadding and padding, so inset and content padding scroll along with the
    // buttons instead of staying fixed.
    Column(
        modifier = modifier
            .background(color = ThemeAccessors.colors.neutral.background)
            .verticalScroll(rememberScrollState())
            .safeDrawingPadding()
            .padding(Dimens.contentPadding),
        verticalArrangement = Arrangement.spacedBy(Dimens.contentPadding),
    ) {
        PrimaryButton(
            text = "Buttons",
            onClick = onButtons,
            modifier = Modifier.fillMaxWidth(),
        )
        PrimaryButton(
            text = "Generic Content",
            onClick = onGenericContent,
            modifier = Modifier.fillMaxWidth(),
        )
        PrimaryButton(
            text = "States",
            onClick = onStates,
            modifier = Modifier.fillMaxWidth(),
        )
        PrimaryButton(
            text = "Toolbars",
            onClick = onToolbars,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
