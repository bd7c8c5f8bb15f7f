package app.viewmodel.compose

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass
import androidx.lifecycle.viewmodel.CreationExtras

internal fun <VM : ViewModel> resolveViewModel(
    owner: ViewModelStoreOwner,
    modelClass: KClass<VM>,
    key: String?,
    factory: ViewModelProvider.Factory?,
    extras: CreationExtras
): VM {
    // An explicit factory wins over the owner's own factory, and both use the given extras. The
    // last branch passes only the owner, so the extras go unused there.
    val viewModelProvider = when {
        factory != null -> {
            ViewModelProvider.create(owner.viewModelStore, factory, extras)
        }

        owner is HasDefaultViewModelProviderFactory -> {
            ViewModelProvider.create(
                owner.viewModelStore,
                owner.defaultViewModelProviderFactory,
                extras
            )
        }

        else -> {
            // No explicit factory was found in the params, no ViewModelStoreOwner that could
            // provide us a factory, we fallback to the default behavior.
            ViewModelProvider.create(owner)
        }
    }
    // Request and return the ViewModel instance from the provider
    return when {
        // The key-taking lookup is used only for a non-null key.
        key != null -> viewModelProvider.get(key, modelClass)
        else -> viewModelProvider.get(modelClass)
    }
}

/**
 * The owner is taken from the argument first, then from the composition local. Failing both, error
 * throws IllegalStateException.
 */
@Composable
internal fun <VM : ViewModel> viewModelImpl(
    modelClass: KClass<VM>,
    owner: ViewModelStoreOwner? = null,
    key: String? = null,
    factory: ViewModelProvider.Factory? = null,
    extras: CreationExtras? = null
): VM {
    // Extract whatever was explicitly passed to [viewModel] or retrieve the default if available
    val viewModelStoreOwner = owner
        ?: LocalViewModelStoreOwner.current ?: error(
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        )
    // Explicit extras are used as given. Otherwise HasDefaultViewModelProviderFactory owners supply their own, and other owners
    // get a fixed fallback.
    val resolvedExtras = extras ?: if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        viewModelStoreOwner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
    return viewModelStoreOwner.viewModel(
        modelClass, key, factory, resolvedExtras
    )
}
