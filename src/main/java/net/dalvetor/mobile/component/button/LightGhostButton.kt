/*
 * Public composable for the light ghost style: it passes every argument unchanged to BaseButton
 * and contributes only LightGhostButtonTokens.Theme as the theme.
 */
package net.dalvetor.mobile.component.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun LightGhostButton(
  text: String,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
  leadingIcon: Int? = null,
  trailingIcon: Int? = null
) {
  BaseButton(
    text = text,
    onClick = onClick,
    enabled = enabled,
    theme = LightGhostButtonTokens.Theme,
    interactionSource = interactionSource,
    modifier = modifier,
    leadingIcon = leadingIcon,
    trailingIcon = trailingIcon
  )
}
