package app.viewmodel.compose

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.e0_2
import kotlin.reflect.KClass
import y0.a_2

/**
 * Returns an existing [ViewModel] or creates a new one in the store of the receiver
 * [ViewModelStoreOwner].
 *
 * @receiver The [ViewModelStoreOwner] used to scope the [ViewModel].
 * @param key The key to use to identify the [ViewModel]
 * @param factory The [e0_2.c_2] to use for instantiating [VM] instances
 * @param extras The creation extras passed to the provider
 */
fun <VM : ViewModel> ViewModelStoreOwner.viewModel(
    modelClass: KClass<VM>,
    key: String?,
    factory: e0_2.c_2?,
    extras: a_2,
): VM = resolveViewModel(
        this, modelClass, key, factory, extras
    )

/**
 * Every argument can be omitted. The owner then comes from LocalViewModelStoreOwner, throwing when
 * none is found, and the extras are derived from that owner.
 */
@Composable
fun <VM : ViewModel> viewModelOrDefault(
    modelClass: KClass<VM>,
    owner: ViewModelStoreOwner? = null,
    key: String? = null,
    factory: e0_2.c_2? = null,
    extras: a_2? = null
): VM = viewModelImpl(
        modelClass, owner, key, factory, extras
    )
