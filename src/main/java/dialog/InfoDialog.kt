/*
 * Stacks four children in one column centred both ways over the overlay background, with every gap
 * being Dimens.space16; the only callback is onContinueClick, which the button invokes.
 */
package dialog

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.Dimens
import app.theme.ThemeAccessors
import net.dalvetor.mobile.component.button.PrimaryButton

/**
 * A screen-filling notice on its own background: icon, title, message and one button.
 */
@Composable
fun InfoDialog(
    title: String,
    message: String,
    continueText: String,
    @DrawableRes icon: Int,
    onContinueClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeAccessors.colors.surfaceOverlay.background)
            .padding(Dimens.space16),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null content description makes screen readers skip the icon, leaving the title and
        // message to carry the meaning.
        Image(painter = painterResource(icon), contentDescription = null)
        // The top padding puts space16 between the icon and the title.
        Text(
            modifier = Modifier.padding(top = Dimens.space16),
            text = title,
            style = ThemeAccessors.typography.title2,
            color = ThemeAccessors.colors.headline2.color,
            textAlign = TextAlign.Center,
        )
        // Vertical padding adds space16 above and below the message, which also separates it from
        // the button.
        Text(
            modifier = Modifier.padding(vertical = Dimens.space16),
            text = message,
            style = ThemeAccessors.typography.paragraph1,
            color = ThemeAccessors.colors.bodyText.color,
            textAlign = TextAlign.Center,
        )
        // The button stretches to the column's width inside the outer padding.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = continueText,
            onClick = onContinueClick,
        )
    }
}
