/*
 * Draws a button label whose color animates over 200 ms toward the theme foreground for the
 * current state. The text is centered, ellipsized on overflow and set in the theme's button
 * typography.
 */
package net.dalvetor.mobile.component.button

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.theme.ThemeAccessors

@Composable
fun ButtonText(
    text: String,
    enabled: Boolean,
    pressed: Boolean,
    theme: ButtonTheme,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        color = animateColorAsState(
            targetValue = when {
                // Pressed is checked first, so it wins even when enabled is false: pressed=true
                // with enabled=false gives foreground.pressed, not foreground.disabled.
                pressed -> theme.foreground.pressed
                enabled -> theme.foreground.enabled
                else -> theme.foreground.disabled
            },
            animationSpec = tween(200),
            label = "Text Color"
        ).value,
        modifier = modifier,
        overflow = TextOverflow.Ellipsis,
        textAlign = TextAlign.Center,
        style = ThemeAccessors.typography.button,
    )
}
