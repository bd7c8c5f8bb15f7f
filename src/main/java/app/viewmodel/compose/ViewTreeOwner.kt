package app.viewmodel.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

/**
 * Returns the [ViewModelStoreOwner] attached to the view tree of the current composition host,
 * or `null` if there is none.
 */
@Composable
fun findViewTreeViewModelStoreOwner(): ViewModelStoreOwner? {
    // The lookup starts from the host view of this composition and returns null when none is
    // attached.
    return LocalView.current.findViewTreeViewModelStoreOwner()
}
