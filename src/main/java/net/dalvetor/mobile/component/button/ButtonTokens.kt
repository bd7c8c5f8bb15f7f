/*
 * Holds shared button dimensions and builds ButtonTheme values from flat color arguments. Each
 * style's token object calls createButtonTheme from a composable getter. The result is remembered
 * against all nine arguments, so the same instance comes back until one of them changes.
 * Foreground always gets a ButtonStateColor, while background and border are each built only when
 * both their enabled and disabled colors are present and specified.
 */
package net.dalvetor.mobile.component.button

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object ButtonTokens {
    /**
     * CircleShape is a RoundedCornerShape with 50 percent corners, which is why it fits the
     * declared type; it gives the button fully rounded ends.
     */
    val Shape: RoundedCornerShape = CircleShape
    val DefaultPadding: Dp = ButtonDefaults.IconSpacing
    val MinHeight: Dp = 48.dp
    val MinWidth: Dp = ButtonDefaults.MinWidth

    /**
     * Must be called from composition because it uses remember. A caller that passes different
     * values on a call gets a new ButtonTheme.
     */
    @Composable
    fun createButtonTheme(
        ripple: RippleConfiguration,
        foreground: Color,
        backgroundPressed: Color,
        foregroundPressed: Color? = null,
        focusBorder: Color,
        background: Color? = null,
        backgroundDisabled: Color? = null,
        border: Color? = null,
        borderDisabled: Color? = null,
    ): ButtonTheme = remember(
        ripple,
        foreground,
        backgroundPressed,
        foregroundPressed,
        focusBorder,
        background,
        backgroundDisabled,
        border,
        borderDisabled
    ) {
        ButtonTheme(
            ripple = ripple,
            foreground = ButtonStateColor(
                enabled = foreground,
                disabled = foregroundPressed ?: foreground,
                pressed = foregroundPressed ?: foreground,
            ),
            focusBorder = focusBorder,
            background = if (background != null && background.isSpecified &&
                backgroundDisabled != null && backgroundDisabled.isSpecified
            ) {
                // A background is built only when background and backgroundDisabled are both
                // non-null and specified, so Color.Unspecified counts as missing. Pressed takes
                // backgroundPressed.
                ButtonStateColor(
                    enabled = background,
                    disabled = backgroundDisabled,
                    pressed = backgroundPressed
                )
            } else null,
            border = if (border != null && border.isSpecified &&
                borderDisabled != null && borderDisabled.isSpecified
            ) {
                // Pressed reuses the enabled border color, since there is no pressed border
                // argument. As with background, Color.Unspecified for either border color counts
                // as missing.
                ButtonStateColor(
                    enabled = border,
                    disabled = borderDisabled,
                    pressed = border
                )
            } else null,
        )
    }
}
