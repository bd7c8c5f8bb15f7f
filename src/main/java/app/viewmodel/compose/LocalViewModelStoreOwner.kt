package app.viewmodel.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.compositionLocalOf
import androidx.lifecycle.ViewModelStoreOwner

object LocalViewModelStoreOwner {
    /**
     * Defaults to null, so without a provided owner, current falls back to the view tree lookup,
     * which can also yield null.
     */
    private val LocalStoreOwner = compositionLocalOf<ViewModelStoreOwner?> { null }

    /**
     * The [ViewModelStoreOwner] in the current composition.
     *
     * It is possible to set your own [ViewModelStoreOwner] as
     * [LocalViewModelStoreOwner]'s value.
     *
     * If this is set to `null` or not set, [LocalViewModelStoreOwner.current] provides a current
     * value only if [findViewTreeViewModelStoreOwner] provides a non-`null`
     * [ViewModelStoreOwner].
     */
    val current: ViewModelStoreOwner?
        @Composable get() = LocalStoreOwner.current ?: findViewTreeViewModelStoreOwner()

    /**
     * The given owner must be non-null; to fall back to the view tree, provide nothing.
     */
    infix fun provides(viewModelStoreOwner: ViewModelStoreOwner): ProvidedValue<ViewModelStoreOwner?> {
        return LocalStoreOwner.provides(viewModelStoreOwner)
    }
}
