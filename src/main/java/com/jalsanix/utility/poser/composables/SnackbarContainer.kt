package com.jalsanix.utility.poser.composables

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalAccessibilityManager
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.dismiss
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
private fun PreviewSnackbarContainer(
    transitionSpec: AnimatedContentTransitionScope<SnackbarData<String>>.() -> ContentTransform
) {
    val state = rememberSnackbarContainerState<String>()
    val scope = rememberCoroutineScope()

    SnackbarContainer(
        state = state,
        snackbar = {
            Snackbar(
                snackbarData = it
            )
        },
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        transitionSpec = transitionSpec,
        content = {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Button(
                    onClick = {
                        scope.launch {
                            state.showSnackbar("Short snackbar message", duration = SnackbarDuration.Short)
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text("Show Short Snackbar")
                }

                Button(
                    onClick = {
                        scope.launch {
                            state.showSnackbar("Long snackbar message", duration = SnackbarDuration.Long)
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text("Show Long Snackbar")
                }

                Button(
                    onClick = {
                        scope.launch {
                            state.showSnackbar("Indefinite snackbar message", duration = SnackbarDuration.Indefinite)
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text("Show Indefinite Snackbar")
                }

                // Dismisses only the snackbar currently shown. Nothing happens when none is
                // showing.
                Button(
                    onClick = {
                        state.currentData?.dismiss()
                    },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text("Dismiss Current Snackbar")
                }

                Button(
                    onClick = {
                        scope.launch {
                            state.dismissAndShowSnackbar("Dismissed and showed snackbar")
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text("Dismiss and Show New Snackbar")
                }

                Button(
                    onClick = {
                        scope.launch {
                            state.dismissAll()
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text("Dismiss All Snackbars")
                }
            }
        }
    )
}


@Preview
@Composable
fun PreviewSnackbarContainerMaterial() {
    PreviewSnackbarContainer(
        transitionSpec = { SnackbarDefaults.createMaterialTransitionSpec(this) }
    )
}

@Preview
@Composable
fun PreviewSnackbarContainerSlide() {
    PreviewSnackbarContainer(
        transitionSpec = { SnackbarDefaults.createSlideTransitionSpec(this) }
    )
}

/**
 * A container for displaying snackbars in a Compose UI.
 *
 * This composable handles the display and lifecycle of snackbars, including animations
 * and accessibility considerations. It requires a [SnackbarContainerState] to manage
 * the snackbar state and a [snackbar] composable to define how the snackbar itself is rendered.
 *
 * @param T The type of data associated with the snackbar.
 * @param state The [SnackbarContainerState] that holds the current snackbar data and manages its display.
 * @param snackbar A composable function that defines the UI of the snackbar. It receives the [SnackbarData]
 *                 for the current snackbar to be displayed.
 * @param modifier Optional [Modifier] to be applied to the outer Box of the container.
 * @param transitionSpec Defines the animation specification for transitions between different snackbar states
 *                       (e.g., entering, exiting). Defaults to [SnackbarDefaults.createSlideTransitionSpec].
 * @param content The content that the snackbar container wraps, typically the main UI of the screen or component.
 *                This content will always be visible, with snackbars appearing above it.
 */
@Composable
fun <T> SnackbarContainer(
    state: SnackbarContainerState<T>,
    snackbar: @Composable (SnackbarData<T>) -> Unit,
    modifier: Modifier = Modifier,
    transitionSpec: AnimatedContentTransitionScope<SnackbarData<T>>.() -> ContentTransform = {
        SnackbarDefaults.createSlideTransitionSpec(this)
    },
    content: @Composable BoxScope.() -> Unit
) {
    Box(modifier = modifier) {
        // Content is placed first so the snackbar is drawn above it in the Box.
        content()

        // Read once so the timer and the animation always work on the same snackbar.
        val data = state.currentData
        // This can be null, and then the snackbar's own duration is used unchanged.
        val accessibilityManager = LocalAccessibilityManager.current

        // Keyed on the data, so each new snackbar restarts the timer and a replaced or dismissed
        // one cancels its pending delay before it can dismiss anything. A null value starts no
        // timer.
        LaunchedEffect(data) {
            if (data != null) {
                // The accessibility service may ask for a longer timeout than the snackbar's own duration
                val timerDuration = if (accessibilityManager != null) {
                    // All three flags are set because the container cannot see what the snackbar
                    // renders, so it asks for the timeout that fits the richest content.
                    accessibilityManager.calculateRecommendedTimeoutMillis(
                        originalTimeoutMillis = data.duration.inWholeMilliseconds,
                        containsIcons = true,
                        containsText = true,
                        containsControls = true
                    )
                } else {
                    data.duration.inWholeMilliseconds
                }

                delay(timerDuration)
                // The dismiss targets the captured data, which is still the current one, because a
                // change of data cancels this effect first.
                data.dismiss()
            }
        }

        // The target can be null, so switching to null plays the exit transition of the last
        // snackbar and then renders nothing.
        AnimatedContent(
            targetState = data,
            modifier = Modifier.align(Alignment.BottomCenter).semantics {
                // A polite live region lets screen readers announce a new snackbar after their
                // current speech, without interrupting it.
                liveRegion = LiveRegionMode.Polite
                // The value is read when the action runs, not captured at composition, so the
                // action targets whatever snackbar is showing then. It returns false when nothing
                // is showing, which reports the action as not handled.
                dismiss {
                    val currentSnackbarData = state.currentData
                    currentSnackbarData?.dismiss()
                    currentSnackbarData != null
                }
            },
            transitionSpec = transitionSpec,
            contentAlignment = Alignment.BottomCenter,
            label = "Snackbar Content"
        ) { snackbarData ->
            if (snackbarData != null) {
                snackbar(snackbarData)
            }
        }
    }
}

@Composable
fun <T> rememberSnackbarContainerState(): SnackbarContainerState<T> {
    // A plain remember keeps the state across recompositions but not across configuration changes
    // or process recreation.
    return remember { SnackbarContainerState() }
}
