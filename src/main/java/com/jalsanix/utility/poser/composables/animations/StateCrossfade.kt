/*
 * Crossfades composable content as a TypedUIState changes. The public overload wraps the state in
 * an updateTransition and hands it to the private overload. The private overload keeps a list of
 * states on screen and a map from each state to a composable that sets its own alpha from the
 * transition. Each state is drawn in its own box, and the boxes are stacked in list order.
 */
package com.jalsanix.utility.poser.composables.animations

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

import com.jalsanix.utility.utils.android.mvvm.model.TypedUIState

import java.util.UUID

/**
 * Crossfades between the states of a [TypedUIState].
 */
@Composable
fun <D, E, T : TypedUIState<D, E>> StateCrossfade(
    state: T,
    modifier: Modifier = Modifier,
    animationSpec: FiniteAnimationSpec<Float> = tween(),
    label: String = "Crossfade",
    content: @Composable (targetState: T) -> Unit,
) = StateCrossfade(
    transition = updateTransition(
        targetState = state,
        label = label,
    ),
    modifier = modifier,
    animationSpec = animationSpec,
    content = content,
)

@Composable
private fun <D, E, T : TypedUIState<D, E>> StateCrossfade(
    transition: Transition<T>,
    modifier: Modifier = Modifier,
    animationSpec: FiniteAnimationSpec<Float> = tween(),
    content: @Composable (targetState: T) -> Unit,
) {
    // States of the same class share one slot
    val generateStateKey = remember<(state: TypedUIState<*, *>) -> String> {
        { it::class.simpleName ?: UUID.randomUUID().toString() }
    }

    val states = remember {
        mutableStateListOf<T>().apply { add(transition.currentState) }
    }

    val stateContentMap = remember {
        mutableMapOf<T, @Composable () -> Unit>()
    }

    // Not animating - display only the `T`
    if (transition.currentState == transition.targetState) {
        if (states.size != 1 || states[0] != transition.targetState) {
            states.removeAll { it != transition.targetState }
            stateContentMap.clear()
        }
    }

    if (!stateContentMap.containsKey(transition.targetState)) {
        val index = states.indexOfFirst {
            generateStateKey(it) == generateStateKey(transition.targetState)
        }
        // A target whose class is already listed replaces that entry in place, so Success(a)
        // followed by Success(b) keeps one slot; a new class is appended and drawn above the
        // others.
        if (index == -1) {
            states.add(transition.targetState)
        } else {
            states[index] = transition.targetState
        }
        // All entries are rebuilt, so every lambda captures the current list contents.
        stateContentMap.clear()
        states.forEach { state ->
            stateContentMap[state] = {
                val alpha by transition.animateFloat(
                    transitionSpec = { animationSpec },
                    label = "FloatAnimation",
                ) {
                    // Targets 1 when the transition is at this state and 0 otherwise, so the
                    // outgoing state fades out while the incoming one fades in.
                    if (it == state) 1f else 0f
                }

                Box(
                    modifier = Modifier
                        .graphicsLayer { this.alpha = alpha }
                ) {
                    content(state)
                }
            }
        }
    }

    Box(
        modifier = modifier,
    ) {
        for (stateItem in states) {
            // Keying by class name keeps the composition when a same-class state replaces an
            // earlier one.
            key(generateStateKey(stateItem)) {
                stateContentMap[stateItem]?.invoke()
            }
        }
    }
}
