/*
 * Draws a button whose background, border, content color, ripple and enabled flag all come from an
 * M2ButtonState. rememberButtonState builds that state with a coroutine scope and a saver made
 * from the same inputs. M2Button reads the state's colors on each composition and routes clicks
 * through the state's interaction source. A transparent ripple or border color turns that feature
 * off instead of drawing it invisibly. The previews show several shapes, plus loading, disabled,
 * ripple-less, non-clickable and full-width buttons.
 */
package com.jalsanix.utility.poser.composables

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CutCornerShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalsanix.utility.poser.modifiers.minimumInteractiveComponentSize
import com.jalsanix.utility.poser.utils.indication.model.ColorBasedRippleTheme

/**
 * Renders the state-driven button. Background and border follow the given shape, so the ripple is
 * clipped to it, and the content lambda gets the state so it can change its layout, for example
 * while loading.
 */
@Composable
fun M2Button(
    onClick: (() -> Unit)?,
    state: M2ButtonState,
    modifier: Modifier = Modifier,
    borderWidth: Dp = 2.dp,
    shape: Shape = RectangleShape,
    content: @Composable BoxScope.(state: M2ButtonState) -> Unit
) {
    // The whole body sits inside HandleRippleTheme so that rememberRipple() below picks up the
    // theme built from the state's ripple color.
    HandleRippleTheme(color = state.rippleColor) {
        // The clip comes after background and border, which already take the shape themselves. Its
        // job is to keep the clickable's ripple, added later in the chain, inside the shape.
        val buttonModifier = modifier
            .background(state.backgroundColor, shape)
            .buttonBorder(width = borderWidth, color = state.borderColor, shape = shape)
            .clip(shape)
        // Without a click handler the button is not clickable at all
        val clickModifier = if (onClick != null) {
            // When isInteractable is false, the click modifier stays in place but ignores presses.
            // A transparent ripple color gives no indication at all, not just an invisible one.
            Modifier.clickable(
                interactionSource = state.interactionSource,
                indication = if (state.rippleColor != Color.Transparent) rememberRipple() else null,
                enabled = state.isInteractable,
                role = Role.Button,
                onClick = onClick
            )
        } else Modifier
        // The button can take focus even when onClick is null and there is no clickable modifier.
        Box(
            modifier = buttonModifier
                .then(clickModifier)
                .minimumInteractiveComponentSize()
                .focusable()
        ) {
            // Content that reads LocalContentColor, such as Text or the preview's progress
            // indicator, follows the state's current content color.
            CompositionLocalProvider(LocalContentColor provides state.contentColor) {
                content(state)
            }
        }
    }
}

@Composable
private fun HandleRippleTheme(color: Color, content: @Composable () -> Unit) {
    // With a transparent color no theme is provided, so the content sees whatever LocalRippleTheme
    // is already in scope.
    if (color != Color.Transparent) {
        // Keyed on color, so a new theme object is made only when the ripple color changes.
        val rippleTheme = remember(color) { ColorBasedRippleTheme(color) }
        return CompositionLocalProvider(LocalRippleTheme provides rippleTheme, content = content)
    }
    return content()
}

@Composable
fun rememberButtonState(
    colors: ButtonColors,
    enabled: Boolean = true,
    loading: Boolean = false,
    animationSpec: AnimationSpec<Color> = tween(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
): M2ButtonState {
    // The scope is passed both to the state and to its saver.
    val scope = rememberCoroutineScope()
    // Every argument is a key. Changing any of them, for example loading going from false to true,
    // throws away the remembered state and builds a new one from the current values.
    return rememberSaveable(
        scope, enabled, loading, colors, animationSpec, interactionSource,
        saver = M2ButtonState.Saver(scope, colors, animationSpec, interactionSource)
    ) {
        M2ButtonState(scope, enabled, loading, colors, animationSpec, interactionSource)
    }
}

@Preview
@Composable
fun PreviewBaseButton() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PreviewButton(text = "Enabled", enabled = true, loading = false, shape = RoundedCornerShape(8.dp))
        PreviewButton(text = "Loading", enabled = true, loading = true, shape = RoundedCornerShape(8.dp))
        PreviewButton(text = "Disabled", enabled = false, loading = false, shape = RoundedCornerShape(8.dp))
        PreviewButton(text = "Rectangle", enabled = true, loading = false, shape = RectangleShape)
        PreviewButton(
            text = "Fancy Shape",
            enabled = true,
            loading = false,
            shape = RoundedCornerShape(
                topStart = 8.dp,
                topEnd = 4.dp,
                bottomStart = 4.dp,
                bottomEnd = 8.dp
            )
        )
        PreviewButton(text = "Cut Shape", enabled = true, loading = false, shape = CutCornerShape(8.dp))
        PreviewButton(
            text = "No Ripple",
            enabled = true,
            loading = false,
            shape = RoundedCornerShape(8.dp),
            enableRipple = false
        )
        PreviewButton(
            text = "Not Clickable",
            enabled = true,
            loading = false,
            shape = RoundedCornerShape(8.dp),
            clickable = false
        )
    }
}

@Composable
private fun PreviewButton(
    text: String,
    enabled: Boolean,
    loading: Boolean,
    shape: Shape,
    enableRipple: Boolean = true,
    clickable: Boolean = true,
) {
    // When enableRipple is false the border color is transparent, so buttonBorder adds no border.
    // The ripple color is still set.
    val colors = ButtonColors(
        backgroundColors = ButtonStateColors(
            normal = Color.Green,
            disabled = Color(0xFFEEEEEE),
            loading = Color.Gray
        ), contentColors = ButtonStateColors(
            normal = Color(0xFF0077C8),
            disabled = Color(0xFFF0F2F5),
            loading = Color(0xFF005299)
        ), borderColors = ButtonStateColors(normal = if (enableRipple) Color.LightGray else Color.Transparent),
        rippleColor = Color(0xFF00C877)
    )

    val state = rememberButtonState(colors, enabled, loading)

    M2Button(
        onClick = if (clickable) { {} } else null,
        state = state,
        shape = shape
    ) {
        // While loading, alpha 0 hides the text but keeps it in the layout, so the button keeps
        // its size and the spinner sits centered over that space.
        Text(text = text, fontSize = 14.sp, modifier = Modifier
            .alpha(if(it.isLoading) 0f else 1f)
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .align(Alignment.Center)
        )

        if(it.isLoading) {
            // Takes its color from LocalContentColor, which M2Button sets from state.contentColor.
            CircularProgressIndicator(
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center),
                color = LocalContentColor.current,
                strokeWidth = 2.dp
            )
        }
    }
}

@Preview
@Composable
fun PreviewFillMaxWidth() {
    val colors = ButtonColors(
        backgroundColors = ButtonStateColors(
            normal = Color.Green,
            disabled = Color(0xFFEEEEEE),
            loading = Color.Gray
        ), contentColors = ButtonStateColors(
            normal = Color(0xFF0077C8),
            disabled = Color(0xFFF0F2F5),
            loading = Color(0xFF005299)
        ), borderColors = ButtonStateColors(normal = Color.Transparent),
        rippleColor = Color(0xFF00C877)
    )

    // fillMaxWidth comes first in M2Button's modifier chain, so the background spans the full
    // width.
    M2Button(
        onClick = { },
        state = rememberButtonState(colors = colors),
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(text = "Full Width Button")
    }

}

/**
 * Adds a border only for a visible color. With Color.Transparent, as in PreviewFillMaxWidth, the
 * modifier is returned unchanged.
 */
private fun Modifier.buttonBorder(width: Dp, color: Color, shape: Shape): Modifier = when {
    color != Color.Transparent -> this then Modifier.border(width, color, shape)
    else -> this
}
