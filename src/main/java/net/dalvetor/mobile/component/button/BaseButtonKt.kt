/*
 * Builds a themed button out of two composables. BaseButton turns a text label and optional
 * drawable icons into row content, and ButtonSurface draws the shape, border, background, ripple
 * and click and focus handling around any row content. Both read one shared
 * MutableInteractionSource. Press and focus changes recorded there drive the text, icon and border
 * colors and the border width, while the background color follows only `enabled`. Each of these
 * values moves toward its ButtonTheme target through a 200 ms tween.
 */
package net.dalvetor.mobile.component.button

import androidx.annotation.DrawableRes
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.theme.Dimens

@Composable
fun BaseButton(
    text: String,
    onClick: (() -> Unit)?,
    enabled: Boolean,
    theme: ButtonTheme,
    interactionSource: MutableInteractionSource,
    modifier: Modifier = Modifier,
    @DrawableRes leadingIcon: Int? = null,
    @DrawableRes trailingIcon: Int? = null
) {
    val hasLeadingIcon = leadingIcon != null
    val hasTrailingIcon = trailingIcon != null

    // Press state is read from the shared source. ButtonSurface feeds that source through its
    // clickable modifier only when onClick is non-null.
    val isPressed by interactionSource.collectIsPressedAsState()

    // Pressed is checked before enabled, so a reported press takes precedence. For example,
    // enabled=true and isPressed=false gives foreground.enabled, and enabled=false with no press
    // gives foreground.disabled.
    val textColorTargetState = when {
        isPressed -> theme.foreground.pressed
        enabled -> theme.foreground.enabled
        else -> theme.foreground.disabled
    }
    val textColor by animateColorAsState(
        targetValue = textColorTargetState,
        animationSpec = tween(200),
        label = "Text Color"
    )

    // Both icon slots are tinted with the animated textColor, so they fade in step with the label.
    // The `!!` is backed by hasLeadingIcon, which is checked before the lambda is built. A null
    // lambda lets ButtonSurface leave the slot out entirely.
    val leadingContent: (@Composable RowScope.() -> Unit)? =
        if (hasLeadingIcon) {
            @Composable {
                Image(
                    painter = painterResource(leadingIcon!!),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(textColor)
                )
            }
        } else null

    val trailingContent: (@Composable RowScope.() -> Unit)? =
        if (hasTrailingIcon) {
            @Composable {
                Image(
                    painter = painterResource(trailingIcon!!),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(textColor)
                )
            }
        } else null

    // ButtonText receives the same press and enabled flags that set the icon tint, so label and
    // icons are driven by one state.
    ButtonSurface(
        onClick = onClick,
        enabled = enabled,
        theme = theme,
        interactionSource = interactionSource,
        modifier = modifier,
        leadingContent = leadingContent,
        trailingContent = trailingContent,
        content = {
            ButtonText(
                text = text,
                enabled = enabled,
                pressed = isPressed,
                theme = theme,
                modifier = Modifier.padding(bottom = 1.dp)
            )
        }
    )
}

/**
 * Lays out leading, content and trailing slots in a padded row inside a box that enforces the
 * ButtonTokens minimum size and clip shape. When onClick is null, no clickable or focusable
 * modifier is added.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ButtonSurface(
    onClick: (() -> Unit)?,
    enabled: Boolean,
    theme: ButtonTheme,
    interactionSource: MutableInteractionSource,
    modifier: Modifier = Modifier,
    leadingContent: (@Composable RowScope.() -> Unit)? = null,
    trailingContent: (@Composable RowScope.() -> Unit)? = null,
    content: @Composable RowScope.() -> Unit
) {
    val sizeModifier = Modifier.defaultMinSize(
        minWidth = ButtonTokens.MinWidth,
        minHeight = ButtonTokens.MinHeight
    )

    val focused by interactionSource.collectIsFocusedAsState()

    // Focus overrides every other border color. If theme.border is null, or has no entry for the
    // current enabled state, the target color is Color.Unspecified.
    val borderColorTargetState = when {
        focused -> theme.focusBorder
        enabled && theme.border?.enabled != null -> theme.border.enabled
        !enabled && theme.border?.disabled != null -> theme.border.disabled
        else -> Color.Unspecified
    }

    // Width is chosen apart from color. For example, an unfocused, disabled button whose
    // theme.border is set but whose border.disabled is null gets 1 dp width with an Unspecified
    // color. A focused button gets 2 dp even when the theme has no border.
    val borderWidthTargetState = when {
        focused -> 2.dp
        !focused && theme.border != null -> 1.dp
        else -> 0.dp
    }

    val borderColor by animateColorAsState(
        targetValue = borderColorTargetState,
        animationSpec = tween(200),
        label = "Border Color"
    )

    val borderWidthAnimatedState by animateDpAsState(
        targetValue = borderWidthTargetState,
        animationSpec = tween(200),
        label = "Border Width"
    )

    // The border is drawn over the content, following the corner radius of the button shape.
    val borderModifier = Modifier.drawWithCache {
        onDrawWithContent {
            // Throws ClassCastException unless ButtonTokens.Shape produces a rounded outline.
            // Only the top-left radius is read, so all four border corners share it.
            val outline = ButtonTokens.Shape.createOutline(size, layoutDirection, this) as Outline.Rounded
            // Content is drawn first so the stroke lands on top of it. The stroke is centred on
            // the box edge and this modifier sits after clip, so only the inner half of the stroke
            // stays visible.
            drawContent()
            drawRoundRect(
                color = borderColor,
                cornerRadius = outline.roundRect.topLeftCornerRadius,
                style = Stroke(width = borderWidthAnimatedState.toPx())
            )
        }
    }

    // The background color depends only on enabled, not on press or focus. Its animation exists
    // only while theme.background is non-null.
    val backgroundModifier = if (theme.background != null) {
        val backgroundColorTargetState = if (enabled) theme.background.enabled else theme.background.disabled
        val backgroundColor by animateColorAsState(
            targetValue = backgroundColorTargetState,
            animationSpec = tween(200),
            label = "Background Color"
        )

        Modifier.drawBehind {
            // No corner radius is passed, so this fill is rectangular. The box's clip to
            // ButtonTokens.Shape is what rounds it.
            drawRoundRect(color = backgroundColor)
        }
    } else {
        Modifier
    }

    // The clickable uses indication=null because the ripple is drawn by the Spacer, which reads
    // the same interaction source. The press interactions emitted here still drive the color
    // changes.
    val internalModifier = if (onClick != null) {
        Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            role = Role.Button,
            onClick = onClick
        )
    } else {
        Modifier
    }

    // Focusability is added only for buttons with an onClick. With enabled=false, this modifier
    // does not make the button focusable.
    val focusModifier = if (onClick != null) {
        Modifier.focusable(interactionSource = interactionSource, enabled = enabled)
    } else {
        Modifier
    }

    val contentPaddingModifier = Modifier.padding(
        horizontal = Dimens.buttonPaddingHorizontal,
        vertical = Dimens.space8
    )

    // theme.ripple configures the ripple() created for the Spacer below, scoped to this button's
    // subtree only.
    CompositionLocalProvider(LocalRippleConfiguration provides theme.ripple) {
        // Order matters here. The caller's modifier comes first, then the minimum size, then the
        // clip, then the border drawn over the clipped content, and finally the click and focus
        // handling.
        Box(
            modifier = modifier
                .then(sizeModifier)
                .clip(ButtonTokens.Shape)
                .then(borderModifier)
                .then(internalModifier)
                .focusGroup()
                .then(focusModifier),
            contentAlignment = Alignment.Center
        ) {
            // The Spacer matches the box size, so the background and ripple cover the whole button
            // rather than just the padded row.
            Spacer(
                modifier = Modifier
                    .then(backgroundModifier)
                    .indication(interactionSource, ripple())
                    .matchParentSize()
            )
            Row(
                modifier = contentPaddingModifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(Dimens.buttonIconSpacing)
            ) {
                // Slots run in RowScope, so Arrangement.spacedBy puts buttonIconSpacing between
                // adjacent children. A null slot adds no child and no extra gap.
                leadingContent?.invoke(this)
                content()
                trailingContent?.invoke(this)
            }
        }
    }
}
