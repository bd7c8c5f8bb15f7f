/*
 * Turns a Compose InteractionSource's stream of start and end events into one current
 * InteractionState. The flow keeps the interactions that have started but not ended, removing each
 * when its matching end event arrives. After every event it emits the highest-priority state among
 * them, or NORMAL if none remain. distinctUntilChanged drops repeats, and the composable collects
 * this lifecycle-aware.
 */
package com.jalsanix.utility.poser.utils.interaction

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jalsanix.utility.poser.utils.interaction.model.InteractionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

@Composable
fun InteractionSource.collectInteractionStateAsState(): State<InteractionState> {
    // NORMAL is shown until the flow emits its first state.
    return observeInteractionState().collectAsStateWithLifecycle(InteractionState.NORMAL)
}

fun InteractionSource.observeInteractionState(): Flow<InteractionState> {
    return flow {
        // Built inside flow {}, so each collector gets its own list that starts empty and sees
        // only events after it subscribes.
        val interactionsState: MutableList<Interaction> = mutableListOf()
        // End events remove the start object they reference, so an end whose start is absent
        // changes nothing; other interaction types fall through but still trigger an emit.
        interactions.collect { changedInteraction ->
            when (changedInteraction) {
                is DragInteraction.Start -> interactionsState.add(changedInteraction)
                is DragInteraction.Stop -> interactionsState.remove(changedInteraction.start)
                is DragInteraction.Cancel -> interactionsState.remove(changedInteraction.start)

                is PressInteraction.Press -> interactionsState.add(changedInteraction)
                is PressInteraction.Release -> interactionsState.remove(changedInteraction.press)
                is PressInteraction.Cancel -> interactionsState.remove(changedInteraction.press)

                is HoverInteraction.Enter -> interactionsState.add(changedInteraction)
                is HoverInteraction.Exit -> interactionsState.remove(changedInteraction.enter)

                is FocusInteraction.Focus -> interactionsState.add(changedInteraction)
                is FocusInteraction.Unfocus -> interactionsState.remove(changedInteraction.focus)
            }
            // Example: hover then press gives [HOVERED, PRESSED, NORMAL], and the highest
            // priority, 4, yields PRESSED; after release it is HOVERED again.
            val state =
                (interactionsState.mapNotNull { it.toEnum() } + InteractionState.NORMAL).maxBy { it.priority }
            emit(state)
        }
    }.distinctUntilChanged()
}

/**
 * Only start events map to a state; anything else maps to null and is dropped by mapNotNull.
 */
private fun Interaction.toEnum() = when (this) {
    is DragInteraction.Start -> InteractionState.DRAGGED
    is PressInteraction.Press -> InteractionState.PRESSED
    is HoverInteraction.Enter -> InteractionState.HOVERED
    is FocusInteraction.Focus -> InteractionState.FOCUSED
    else -> null
}
