/*
 * Builds the enter and exit animations for swapping snackbar content, in two styles: fade with
 * scale, and slide up with fade. The public extensions read the scope's initialState, which is the
 * snackbar shown before the change, to tune the transition; null means nothing was showing.
 */
package com.jalsanix.utility.poser.composables

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.ui.unit.IntOffset

internal object SnackbarDefaults {

    private const val FadeInDuration = 150
    private const val FadeOutDuration = 75
    private const val SlideAnimationDuration = 300

    /**
     * When a shown snackbar is being replaced, entry waits out the 75 ms fade-out, so the new one
     * animates in from 75 to 225 ms instead of overlapping the old one.
     */
    private fun createMaterialEnterTransition(followsDismiss: Boolean): EnterTransition =
        fadeIn(
            animationSpec = tween(
                durationMillis = FadeInDuration,
                delayMillis = if (followsDismiss) FadeOutDuration else 0,
                easing = LinearOutSlowInEasing,
            ),
        ) + scaleIn(
            animationSpec = tween(
                durationMillis = FadeInDuration,
                delayMillis = if (followsDismiss) FadeOutDuration else 0,
                easing = FastOutSlowInEasing,
            ),
        )

    private fun createMaterialExitTransition(): ExitTransition =
        fadeOut(
            animationSpec = tween(
                durationMillis = FadeOutDuration,
                easing = LinearOutSlowInEasing,
            ),
        ) + scaleOut(
            animationSpec = tween(
                durationMillis = FadeOutDuration,
                easing = FastOutSlowInEasing,
            ),
        )

    private fun createSlideEnterTransition(): EnterTransition =
        slideIn(
            animationSpec = tween(SlideAnimationDuration),
            initialOffset = { IntOffset(0, it.height) },
        ) + fadeIn(
            animationSpec = tween(SlideAnimationDuration),
        )

    private fun createSlideExitTransition(): ExitTransition =
        slideOut(
            animationSpec = tween(SlideAnimationDuration),
            targetOffset = { IntOffset(0, it.height) },
        ) + fadeOut(
            animationSpec = tween(SlideAnimationDuration),
        )

    /**
     * A non-null initialState means a snackbar is being replaced, which delays the entry
     * animation.
     */
    fun <T> AnimatedContentTransitionScope<SnackbarData<T>?>.createMaterialTransitionSpec(): ContentTransform =
        (createMaterialEnterTransition(initialState != null) togetherWith createMaterialExitTransition()).apply {
            // With no previous snackbar, using null drops the size transform, so the container
            // does not animate its size as the first snackbar appears.
            if (initialState == null) this using null
        }

    fun <T> AnimatedContentTransitionScope<SnackbarData<T>?>.createSlideTransitionSpec(): ContentTransform =
        (createSlideEnterTransition() togetherWith createSlideExitTransition()).apply {
            if (initialState == null) this using null
        }
}
