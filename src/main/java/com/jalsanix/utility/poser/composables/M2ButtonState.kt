/*
 * Keeps a button's enabled and loading flags as Compose state and turns them, together with the
 * interaction state read from its interaction source, into animated background, content and border
 * colors. Each color starts at the value ButtonColors gives for the initial flags with a NORMAL
 * interaction. A coroutine launched on the given scope at construction combines the three inputs,
 * asks ButtonColors for new targets and animates each color toward its target. Callers read the
 * colors through getters backed by State, so they recompose as the animations advance, and the
 * Saver keeps only the two flags across recreation.
 */
package com.jalsanix.utility.poser.composables

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.graphics.Color

import com.jalsanix.utility.poser.utils.interaction.observeInteractionState
import com.jalsanix.utility.poser.utils.interaction.model.InteractionState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class M2ButtonState(
    scope: CoroutineScope,
    enabled: Boolean,
    loading: Boolean,
    private val colors: ButtonColors,
    private val animationSpec: AnimationSpec<Color>,
    val interactionSource: MutableInteractionSource,
) {
    private val isEnabledState: MutableState<Boolean> =
        mutableStateOf(value = enabled)

    private val isLoadingState: MutableState<Boolean> =
        mutableStateOf(value = loading)

    /**
     * Recomputed only when isEnabled or isLoading change, and readers are invalidated only when
     * the result flips; for example, with loading true, turning enabled off leaves the value
     * false.
     */
    private val isInteractableState: State<Boolean> =
        derivedStateOf {
            isEnabled && !isLoading
        }

    var isEnabled: Boolean
        get() = isEnabledState.value
        set(value) {
            isEnabledState.value = value
        }

    var isLoading: Boolean
        get() = isLoadingState.value
        set(value) {
            isLoadingState.value = value
        }

    val isInteractable: Boolean
        get() = isInteractableState.value

    /**
     * Starts at the color for the initial flags and NORMAL interaction, so a freshly built button
     * shows the right color before the collector below has run.
     */
    private val backgroundColorAnimatable: Animatable<Color, AnimationVector4D> =
        Animatable(
            initialValue = colors.getCurrentBackgroundColor(
                isEnabled = isEnabled,
                isLoading = isLoading,
                interactionState = InteractionState.NORMAL,
            ),
        )

    private val backgroundColorState: State<Color> =
        backgroundColorAnimatable.asState()

    private val contentColorAnimatable: Animatable<Color, AnimationVector4D> =
        Animatable(
            initialValue = colors.getCurrentContentColor(
                isEnabled = isEnabled,
                isLoading = isLoading,
                interactionState = InteractionState.NORMAL,
            ),
        )

    private val contentColorState: State<Color> =
        contentColorAnimatable.asState()

    private val borderColorAnimatable: Animatable<Color, AnimationVector4D> =
        Animatable(
            initialValue = colors.getCurrentBorderColor(
                isEnabled = isEnabled,
                isLoading = isLoading,
                interactionState = InteractionState.NORMAL,
            ),
        )

    private val borderColorState: State<Color> =
        borderColorAnimatable.asState()

    /**
     * Read through State so a composable reading this getter recomposes on every animation frame.
     */
    val backgroundColor: Color
        get() = backgroundColorState.value

    val borderColor: Color
        get() = borderColorState.value

    val contentColor: Color
        get() = contentColorState.value

    val rippleColor: Color
        get() = colors.rippleColor

    init {
        // Animates all three colors whenever enabled, loading or interaction state changes
        scope.launch {
            // snapshotFlow emits the current value first and then each distinct new value once a
            // snapshot change is applied, so setting isEnabled from anywhere reaches the
            // collector.
            val enabledFlow: Flow<Boolean> =
                snapshotFlow { isEnabled }

            val loadingFlow: Flow<Boolean> =
                snapshotFlow { isLoading }

            val stateFlow: Flow<InteractionState> =
                interactionSource
                    .observeInteractionState()
                    .onStart {
                        // combine emits nothing until every source has emitted once, so without
                        // this seed no color would update until the first interaction happened.
                        emit(value = InteractionState.NORMAL)
                    }

            // Any emission from one of the three flows recomputes all three target colors from the
            // latest value of each input.
            combine(
                flow = enabledFlow,
                flow2 = loadingFlow,
                flow3 = stateFlow,
            ) { enabled, loading, state ->
                Triple(
                    first = colors.getCurrentBackgroundColor(
                        isEnabled = enabled,
                        isLoading = loading,
                        interactionState = state,
                    ),
                    second = colors.getCurrentContentColor(
                        isEnabled = enabled,
                        isLoading = loading,
                        interactionState = state,
                    ),
                    third = colors.getCurrentBorderColor(
                        isEnabled = enabled,
                        isLoading = loading,
                        interactionState = state,
                    ),
                )
            }.collect(
                action = { (bgColor, contentColor, borderColor) ->
                    val backgroundColorDeferred = async {
                        // Each color animates in its own child coroutine of the launched job, so
                        // the three colors move at the same time rather than one after another.
                        animateColor(
                            color = bgColor,
                            animatable = backgroundColorAnimatable,
                        )
                    }

                    val contentColorDeferred = async {
                        animateColor(
                            color = contentColor,
                            animatable = contentColorAnimatable,
                        )
                    }

                    val borderColorDeferred = async {
                        animateColor(
                            color = borderColor,
                            animatable = borderColorAnimatable,
                        )
                    }

                },
            )
        }
    }

    /**
     * A call made while an earlier animation on the same Animatable is still running takes over
     * from it, because animateTo cancels the earlier one.
     */
    private suspend fun animateColor(
        color: Color,
        animatable: Animatable<Color, AnimationVector4D>,
    ) {
        // Unspecified means ButtonColors gave no color for this case, so the current color is
        // kept; an equal color skips a call that would only cancel a running animation.
        if (color != Color.Unspecified && color != animatable.value) {
            // Passing the current velocity makes a retargeted animation continue smoothly instead
            // of restarting from rest.
            animatable.animateTo(
                targetValue = color,
                animationSpec = animationSpec,
                initialVelocity = animatable.velocity,
            )
        }
    }

    companion object {
        private const val SAVE_KEY_IS_ENABLED = "SAVE_KEY_IS_ENABLED"
        private const val SAVE_KEY_IS_LOADING = "SAVE_KEY_IS_LOADING"

        /**
         * Only the two flags are saved; scope, colors, animation spec and interaction source are
         * not saveable and must be supplied again when the state is restored.
         */
        fun Saver(
            scope: CoroutineScope,
            colors: ButtonColors,
            animationSpec: AnimationSpec<Color>,
            interactionSource: MutableInteractionSource,
        ): Saver<M2ButtonState, Any> {
            // The restore casts throw if a key is missing or holds a non-Boolean, which cannot
            // happen for maps produced by the save lambda above.
            return mapSaver(
                save = { state ->
                    mapOf(
                        SAVE_KEY_IS_ENABLED to state.isEnabled,
                        SAVE_KEY_IS_LOADING to state.isLoading,
                    )
                },
                restore = { value ->
                    M2ButtonState(
                        scope = scope,
                        enabled = value[SAVE_KEY_IS_ENABLED] as Boolean,
                        loading = value[SAVE_KEY_IS_LOADING] as Boolean,
                        colors = colors,
                        animationSpec = animationSpec,
                        interactionSource = interactionSource,
                    )
                },
            )
        }
    }
}
