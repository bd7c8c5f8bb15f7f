/*
 * Public composable for the secondary style: it passes every argument unchanged to BaseButton and
 * contributes only SecondaryButtonTokens.Theme as the theme.
 */
package net.dalvetor.mobile.component.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun SecondaryButton(
  text: String,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
  leadingIcon: Int? = null,
  trailingIcon: Int? = null
) {
  // Modifier, enabled state and icons go straight through, so all layout and disabled handling
  // happens in BaseButton.
  BaseButton(
    text = text,
    onClick = onClick,
    enabled = enabled,
    theme = SecondaryButtonTokens.Theme,
    interactionSource = interactionSource,
    modifier = modifier,
    leadingIcon = leadingIcon,
    trailingIcon = trailingIcon
  )
}
