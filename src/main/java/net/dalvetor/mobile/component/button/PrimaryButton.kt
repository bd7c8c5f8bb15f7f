/*
 * Public composable for the primary style: it passes every argument unchanged to BaseButton and
 * contributes only PrimaryButtonTokens.Theme as the theme.
 */
package net.dalvetor.mobile.component.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun PrimaryButton(
  text: String,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
  leadingIcon: Int? = null,
  trailingIcon: Int? = null
) {
  // The tokens theme is read inside composition here, which its composable getter requires.
  BaseButton(
    text = text,
    onClick = onClick,
    enabled = enabled,
    theme = PrimaryButtonTokens.Theme,
    interactionSource = interactionSource,
    modifier = modifier,
    leadingIcon = leadingIcon,
    trailingIcon = trailingIcon
  )
}
