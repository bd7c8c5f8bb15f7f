package com.jalsanix.utility.poser.composables.list

import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf

/**
 * Class that stores the state of the fast scroll index list.
 *
 * The state is backed by snapshot state, so changes trigger recompositions.
 * */
@Stable
class FastScrollIndexListState {

    private val isDraggingState = mutableStateOf(value = false)
    private val currentCharacterState = mutableStateOf(value = null as String?)

    /**
     * Whether the fast scroller is currently being dragged.
     */
    var isDragging: Boolean
        get() = isDraggingState.value
        /**
         * Only this module can write the drag state; outside callers can read it and observe
         * changes.
         */
        internal set(value) {
            isDraggingState.value = value
        }

    /**
     * The currently selected character that the fast scroller is currently at.
     */
    var currentCharacter: String?
        get() = currentCharacterState.value
        /**
         * Null is the initial value and means no character is selected.
         */
        internal set(value) {
            currentCharacterState.value = value
        }
}
