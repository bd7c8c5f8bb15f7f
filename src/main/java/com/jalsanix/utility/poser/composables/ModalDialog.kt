package com.jalsanix.utility.poser.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.launch
import kotlin.random.Random

/**
 * A modal dialog which can be shown above the current content.
 *
 * @param state The state object to use for showing/hiding the [ModalDialog].
 * @param modifier Modifier for the [ModalDialog].
 * @param dismissible Boolean indicating whether the [ModalDialog] can be dismissed by tapping outside the dialog or pressing the back button.
 * @param shape The [Shape] of the [ModalDialog].
 * @param background The background [Color] of the [ModalDialog].
 * @param onDismiss Optional callback which will be invoked with the current data when the [ModalDialog] is dismissed.
 * @param content Scoped [Composable], with data passed to the dialog when shown, representing the content of the [ModalDialog].
 */
@Composable
fun <T> ModalDialog(
    state: ModalDialogState<T>,
    modifier: Modifier = Modifier,
    dismissible: Boolean = true,
    shape: Shape = ModalDialogTokens.DefaultShape,
    background: Color = ModalDialogTokens.DefaultBackground,
    onDismiss: ((T) -> Unit)? = null,
    content: @Composable BoxScope.(T) -> Unit,
) {
    // The dismiss callback is not a coroutine, so this composition-bound scope is what runs the
    // suspending hide(); it is cancelled when ModalDialog leaves the composition.
    val scope = rememberCoroutineScope()
    // The Dialog window is composed only while the state reports shown; once that turns false, the
    // window is removed from the composition.
    if (state.isShown) {
        Dialog(
            onDismissRequest = {
                onDismiss?.invoke(state.currentData!!)
                scope.launch {
                    // onDismiss has already run with currentData before hide() is launched, so the
                    // callback sees the data the dialog was showing when the request arrived.
                    state.hide()
                }
            },
            properties = DialogProperties(
                dismissOnBackPress = dismissible,
                dismissOnClickOutside = dismissible
            )
        ) {
            // The caller's modifier comes before fillMaxWidth and background, so padding passed in
            // insets the shaped background instead of sitting inside it.
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .background(background, shape)
            ) {
                // Content is composed only when data is present; without data, the shaped, empty
                // background still shows while the dialog is shown.
                state.currentData?.let { content(it) }
            }
        }
    }
}

/**
 * A modal dialog which can be shown above the current content.
 *
 * @param state The state object to use for showing/hiding the [ModalDialog].
 * @param dialog Scoped [Composable], with data passed to the dialog when shown, representing the content of the [ModalDialog].
 * @param modifier Modifier for the layout containing the content and the [ModalDialog].
 * @param dialogModifier Modifier for the dialog content.
 * @param dismissible Boolean indicating whether the [ModalDialog] can be dismissed by tapping outside the dialog or pressing the back button.
 * @param shape The [Shape] of the [ModalDialog].
 * @param background The background [Color] of the [ModalDialog].
 * @param onDismiss Optional callback which will be invoked with the current data when the [ModalDialog] is dismissed.
 * @param content Content [Composable].
 */
@Composable
fun <T> ModalDialogLayout(
    state: ModalDialogState<T>,
    dialog: @Composable BoxScope.(T) -> Unit,
    modifier: Modifier = Modifier,
    dialogModifier: Modifier = Modifier,
    dismissible: Boolean = true,
    shape: Shape = ModalDialogTokens.DefaultShape,
    background: Color = ModalDialogTokens.DefaultBackground,
    onDismiss: ((T) -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    // content is drawn first and the dialog after it; the Dialog opens its own window, so it sits
    // above content regardless of Box order.
    Box(
        modifier = modifier,
        content = {
            content()

            ModalDialog(
                state = state,
                modifier = dialogModifier,
                dismissible = dismissible,
                shape = shape,
                background = background,
                onDismiss = onDismiss,
                content = dialog
            )
        }
    )
}

/**
 * Preview for ModalDialog
 */
@Preview
@Composable
fun PreviewModalDialog() {
    val state = rememberModalDialogState<Int>()
    val scope = rememberCoroutineScope()
    // The horizontal padding applies only under inspection mode, such as the preview tool; on a
    // device the dialog modifier is empty.
    ModalDialogLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        dialogModifier = if (LocalInspectionMode.current)
            Modifier.padding(horizontal = 20.dp)
        else
            Modifier,
        state = state,
        dialog = {
            Button(
                onClick = { scope.launch { state.hide() } },
                modifier = Modifier
                    .padding(vertical = 100.dp)
                    .align(Alignment.Center)
            ) {
                Text("Dismiss me")
            }
        }
    ) {
        // Each click shows the dialog with a fresh random Int as its data.
        Button(
            onClick = { scope.launch { state.show(Random.nextInt()) } },
            modifier = Modifier.align(Alignment.Center)
        ) {
            Text("Show dialog")
        }
    }
}

/**
 * Gets the remembered instance of ModalDialogState.
 *
 * @param animationSpec The value passed to the created [ModalDialogState].
 */
@Composable
fun <T> rememberModalDialogState(
    animationSpec: Long = 300L
): ModalDialogState<T> = remember { ModalDialogState<T>(animationSpec) }
