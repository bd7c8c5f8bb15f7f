package app.viewmodel.compose

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Returns an existing [ViewModel] or creates a new one in the store of the receiver
 * [ViewModelStoreOwner].
 *
 * @receiver The [ViewModelStoreOwner] used to scope the [ViewModel].
 * @param key The key to use to identify the [ViewModel]
 * @param factory The [ViewModelProvider.Factory] to use for instantiating [VM] instances
 * @param extras The creation extras passed to the provider
 */
fun <VM : ViewModel> ViewModelStoreOwner.viewModel(
    modelClass: KClass<VM>,
    key: String?,
    factory: ViewModelProvider.Factory?,
    extras: CreationExtras,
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
    factory: ViewModelProvider.Factory? = null,
    extras: CreationExtras? = null
): VM = viewModelImpl(
        modelClass, owner, key, factory, extras
    )
