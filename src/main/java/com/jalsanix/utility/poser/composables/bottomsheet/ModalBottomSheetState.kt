package com.jalsanix.utility.poser.composables.bottomsheet

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SwipeableDefaults
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf

/**
 * Sheet state that carries data of type T. It starts Hidden with no data and holds the shown data
 * from show until hide has finished animating.
 */
@Stable
class ModalBottomSheetState<T> constructor(
    initialIsCancelable: Boolean,
    internal val isSkipHalfExpanded: Boolean,
    animationSpec: AnimationSpec<Float> = SwipeableDefaults.AnimationSpec,
    confirmStateChange: (ModalBottomSheetValue) -> Boolean = { true },
    onStateChanged: (ModalBottomSheetValue) -> Unit,
) : SwipeableState<ModalBottomSheetValue>(
    initialValue = ModalBottomSheetValue.Hidden,
    animationSpec = animationSpec,
    confirmStateChange = confirmStateChange,
    onStateChanged = onStateChanged
) {

    // Kept in Compose state so that readers of currentData recompose when it changes.
    private val currentDataState: MutableState<T?> = mutableStateOf(null)
    private val isCancelableState: MutableState<Boolean> = mutableStateOf(initialIsCancelable)

    internal val nestedScrollConnection = this.getPreUpPostDownNestedScrollConnection()

    /**
     * The current data used
     */
    val currentData: T? by currentDataState

    /**
     * Returns whether the sheet is cancelable
     */
    var isCancelable: Boolean
        get() = isCancelableState.value
        set(value) {
            isCancelableState.value = value
        }

    /**
     * Whether the sheet has a half expanded anchor.
     */
    internal val hasHalfExpandedState: Boolean
        get() = anchors.values.contains(ModalBottomSheetValue.HalfExpanded)

    /**
     * Whether the modal bottom sheet is visible.
     */
    val isVisible: Boolean
        get() = currentValue != ModalBottomSheetValue.Hidden

    private fun setCurrentData(data: T?) {
        currentDataState.value = data
    }

    /**
     * Expand the bottom sheet with animation.
     */
    internal suspend fun expand() = animateTo(ModalBottomSheetValue.Expanded)

    /**
     * Half expand the bottom sheet if it has a half expanded state.
     */
    internal suspend fun halfExpand() {
        // Without a HalfExpanded anchor, the sheet is left where it is.
        if (!hasHalfExpandedState) {
            return
        }
        animateTo(ModalBottomSheetValue.HalfExpanded)
    }

    /**
     * Hide the bottom sheet with animation, suspend until it is fully hidden and then clear the current data.
     */
    suspend fun hide() {
        animateTo(ModalBottomSheetValue.Hidden)
        // Cleared only after the hide animation completes, so the sheet keeps its content while
        // sliding out.
        setCurrentData(null)
    }

    /**
     * Show the bottom sheet with the given data and suspend until the animation ends.
     * Does nothing if the sheet is already visible with the same data; if it is visible with other data it is
     * hidden first. Animates to the half expanded state when there is one, else to the expanded state.
     */
    suspend fun show(data: T) {
        // The same data is already showing, so there is nothing to animate.
        if (isVisible && data == currentData) return
        if (isVisible) {
            // For different data, fully hide first, which also clears the old data, before
            // swapping in the new data.
            hide()
        }
        // Set before animating in, so the sheet appears with its new content.
        setCurrentData(data)

        animateTo(if (hasHalfExpandedState) ModalBottomSheetValue.HalfExpanded else ModalBottomSheetValue.Expanded)
    }
}
