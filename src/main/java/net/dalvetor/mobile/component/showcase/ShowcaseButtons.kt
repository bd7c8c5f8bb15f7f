/*
 * Builds a single scrolling screen that lists every button style side by side: Primary, Secondary,
 * Text, Ghost and Light Ghost, each shown as Enabled, Pressed, Disabled, Focussed and with
 * leading, trailing and both icons. Two interaction sources are created once and given one
 * interaction each shortly after the screen appears. They are then shared by the Pressed and
 * Focussed entries of all five families. All click handlers are empty lambdas, so the buttons only
 * display their styles. Header labels each group.
 */
package net.dalvetor.mobile.component.showcase

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.delay

import net.dalvetor.mobile.R
import net.dalvetor.mobile.component.button.GhostButton
import net.dalvetor.mobile.component.button.LightGhostButton
import net.dalvetor.mobile.component.button.PrimaryButton
import net.dalvetor.mobile.component.button.SecondaryButton
import net.dalvetor.mobile.component.button.TextButton

import app.theme.Dimens
import app.theme.ThemeAccessors

@Composable
fun ShowcaseButtons(modifier: Modifier) {
    // Shared interaction sources put the "Pressed" and "Focussed" samples into that state.
    val pressedInteraction = remember { MutableInteractionSource() }
    // LaunchedEffect keyed on Unit runs once when the screen enters composition and is not
    // restarted on recomposition. A Press is emitted with no matching Release, so any button
    // reading this source stays pressed for as long as the screen is shown.
    LaunchedEffect(Unit) {
        // The interactions flow does not replay earlier events, so anything emitted before a
        // button starts collecting would be lost. The short wait gives the buttons a chance to
        // subscribe first.
        delay(EffectDelayMs)
        // Offset.Zero is only the press position. One emission reaches every button that was
        // handed this source.
        pressedInteraction.emit(PressInteraction.Press(Offset.Zero))
    }
    val focussedInteraction = remember { MutableInteractionSource() }
    // This is a separate effect, so the Focus emission does not wait on the Press one. Each waits
    // the same delay on its own. No Unfocus is ever sent, so the focused look persists.
    LaunchedEffect(Unit) {
        delay(EffectDelayMs)
        focussedInteraction.emit(FocusInteraction.Focus())
    }

    // Modifier order matters here. The background sits outside the scroll, so it fills the
    // viewport. systemBarsPadding and the 16 padding come after verticalScroll, so they apply to
    // the scrolled content and move with it.
    Column(
        modifier
            .background(ThemeAccessors.colors.base.primary)
            .verticalScroll(rememberScrollState())
            .systemBarsPadding()
            .padding(Dimens.space16),
        verticalArrangement = Arrangement.spacedBy(Dimens.space16),
        horizontalAlignment = Alignment.Start
    ) {
        Header("Primary")
        // The arguments are the label, a no-op click handler, full width and a flag. The flag is
        // true in every entry except the Disabled ones, where it is false.
        PrimaryButton("Enabled", {}, Modifier.fillMaxWidth(), true)
        PrimaryButton("Pressed", {}, Modifier.fillMaxWidth(), true, pressedInteraction)
        PrimaryButton("Disabled", {}, Modifier.fillMaxWidth(), false)
        PrimaryButton("Focussed", {}, Modifier.fillMaxWidth(), true, focussedInteraction)
        // Every icon sample in all five families uses the same R.id.icInfoPrimary, so only the
        // icon's position changes between the last three entries.
        PrimaryButton("Leading Icon", {}, Modifier.fillMaxWidth(), true, leadingIcon = R.id.icInfoPrimary)
        PrimaryButton(
            "Trailing Icon",
            {},
            Modifier.fillMaxWidth(),
            true,
            trailingIcon = R.id.icInfoPrimary
        )
        PrimaryButton(
            "Trailing + Leading Icon",
            {},
            Modifier.fillMaxWidth(),
            true,
            leadingIcon = R.id.icInfoPrimary,
            trailingIcon = R.id.icInfoPrimary
        )

        Header("Secondary")
        SecondaryButton("Enabled", {}, Modifier.fillMaxWidth(), true)
        SecondaryButton("Pressed", {}, Modifier.fillMaxWidth(), true, pressedInteraction)
        SecondaryButton("Disabled", {}, Modifier.fillMaxWidth(), false)
        SecondaryButton("Focussed", {}, Modifier.fillMaxWidth(), true, focussedInteraction)
        SecondaryButton("Leading Icon", {}, Modifier.fillMaxWidth(), true, leadingIcon = R.id.icInfoPrimary)
        SecondaryButton(
            "Trailing Icon",
            {},
            Modifier.fillMaxWidth(),
            true,
            trailingIcon = R.id.icInfoPrimary
        )
        SecondaryButton(
            "Trailing + Leading Icon",
            {},
            Modifier.fillMaxWidth(),
            true,
            leadingIcon = R.id.icInfoPrimary,
            trailingIcon = R.id.icInfoPrimary
        )

        Header("Text")
        TextButton("Enabled", {}, Modifier.fillMaxWidth(), true)
        TextButton("Pressed", {}, Modifier.fillMaxWidth(), true, pressedInteraction)
        TextButton("Disabled", {}, Modifier.fillMaxWidth(), false)
        TextButton("Focussed", {}, Modifier.fillMaxWidth(), true, focussedInteraction)
        TextButton("Leading Icon", {}, Modifier.fillMaxWidth(), true, leadingIcon = R.id.icInfoPrimary)
        TextButton(
            "Trailing Icon",
            {},
            Modifier.fillMaxWidth(),
            true,
            trailingIcon = R.id.icInfoPrimary
        )
        TextButton(
            "Trailing + Leading Icon",
            {},
            Modifier.fillMaxWidth(),
            true,
            leadingIcon = R.id.icInfoPrimary,
            trailingIcon = R.id.icInfoPrimary
        )

        Header("Ghost")
        GhostButton("Enabled", {}, Modifier.fillMaxWidth(), true)
        GhostButton("Pressed", {}, Modifier.fillMaxWidth(), true, pressedInteraction)
        GhostButton("Disabled", {}, Modifier.fillMaxWidth(), false)
        GhostButton("Focussed", {}, Modifier.fillMaxWidth(), true, focussedInteraction)
        GhostButton("Leading Icon", {}, Modifier.fillMaxWidth(), true, leadingIcon = R.id.icInfoPrimary)
        GhostButton(
            "Trailing Icon",
            {},
            Modifier.fillMaxWidth(),
            true,
            trailingIcon = R.id.icInfoPrimary
        )
        GhostButton(
            "Trailing + Leading Icon",
            {},
            Modifier.fillMaxWidth(),
            true,
            leadingIcon = R.id.icInfoPrimary,
            trailingIcon = R.id.icInfoPrimary
        )

        Header("Ghost (Light)")
        // The Light Ghost samples are placed in their own rounded card on the inverse secondary
        // colour instead of the page's base primary. The card has vertical padding only, so its
        // buttons stretch to its full width. Its 16 spacing between buttons matches the outer
        // column.
        Column(
            Modifier
                .background(
                    color = ThemeAccessors.colors.inverse.secondary,
                    shape = RoundedCornerShape(16.dp)
                )
                .padding(vertical = Dimens.space16),
            verticalArrangement = Arrangement.spacedBy(Dimens.space16),
            horizontalAlignment = Alignment.Start
        ) {
            LightGhostButton("Enabled", {}, Modifier.fillMaxWidth(), true)
            // This reuses the same pressed source as the other families, so the single Press
            // emission also drives this entry.
            LightGhostButton("Pressed", {}, Modifier.fillMaxWidth(), true, pressedInteraction)
            LightGhostButton("Disabled", {}, Modifier.fillMaxWidth(), false)
            LightGhostButton("Focussed", {}, Modifier.fillMaxWidth(), true, focussedInteraction)
            LightGhostButton("Leading Icon", {}, Modifier.fillMaxWidth(), true, leadingIcon = R.id.icInfoPrimary)
            LightGhostButton(
                "Trailing Icon",
                {},
                Modifier.fillMaxWidth(),
                true,
                trailingIcon = R.id.icInfoPrimary
            )
            LightGhostButton(
                "Trailing + Leading Icon",
                {},
                Modifier.fillMaxWidth(),
                true,
                leadingIcon = R.id.icInfoPrimary,
                trailingIcon = R.id.icInfoPrimary
            )
        }
    }
}

@Composable
private fun Header(text: String, modifier: Modifier = Modifier) {
    // Every group title uses the heading style in the base secondary colour. The optional modifier
    // defaults to an empty Modifier, and no call site here overrides it.
    Text(
        text = text,
        style = ThemeAccessors.typography.heading,
        color = ThemeAccessors.colors.base.secondary,
        modifier = modifier
    )
}

/**
 * This 5 ms delay is shared by both launched effects. It is only a short wait before emitting and
 * does not guarantee that every collector is already subscribed.
 */
private const val EffectDelayMs = 5L
