/*
 * Shows a full-screen, scrollable menu with two full-width buttons that open the color and
 * typography style guides. The screen only calls the callbacks it is given, so the caller chooses
 * what each button does.
 */
package app.styleguide

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.Dimens
import app.theme.ThemeAccessors
import net.dalvetor.mobile.component.button.PrimaryButton

@Composable
fun StyleguideHub(onColors: () -> Unit, onTypography: () -> Unit, modifier: Modifier) {
    // The background comes before the scroll and the padding, so it fills the whole area behind
    // the system bars. The insets and the 16 spacing are applied inside the scroll, so they scroll
    // with the buttons.
    Column(
        modifier = modifier
            .background(ThemeAccessors.colors.background.value)
            .verticalScroll(rememberScrollState())
            .systemBarsPadding()
            .padding(Dimens.space16),
        verticalArrangement = Arrangement.spacedBy(Dimens.space16),
    ) {
        PrimaryButton("Colors", onClick = onColors, modifier = Modifier.fillMaxWidth())
        PrimaryButton("Typography", onClick = onTypography, modifier = Modifier.fillMaxWidth())
    }
}
