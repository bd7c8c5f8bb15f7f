package net.dalvetor.mobile.component.button

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A link drawn as a text button: its title with the icon after it.
 */
@Composable
fun LinkButton(
    title: String,
    onClick: () -> Unit,
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
) {
    TextButton(text = title, onClick = onClick, modifier = modifier, trailingIcon = icon)
}
