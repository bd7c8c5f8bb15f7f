package app.viewmodel.compose

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.e0_2
import androidx.lifecycle.o_2
import kotlin.reflect.KClass
import y0.a_2

internal fun <VM : ViewModel> resolveViewModel(
    owner: ViewModelStoreOwner,
    modelClass: KClass<VM>,
    key: String?,
    factory: e0_2.c_2?,
    extras: a_2
): VM {
    // An explicit factory wins over the owner's own factory, and both use the given extras. The
    // last branch passes only the owner, so the extras go unused there.
    val viewModelProvider = when {
        factory != null -> {
            e0_2.b.a(owner.viewModelStore, factory, extras)
        }

        owner is o_2 -> {
            e0_2.b.a(
                owner.viewModelStore,
                owner.defaultViewModelProviderFactory,
                extras
            )
        }

        else -> {
            // No explicit factory was found in the params, no ViewModelStoreOwner that could
            // provide us a factory, we fallback to the default behavior.
            e0_2.b.c(owner)
        }
    }
    // Request and return the ViewModel instance from the provider
    return when {
        // The key-taking lookup is used only for a non-null key.
        key != null -> viewModelProvider.b(key, modelClass)
        else -> viewModelProvider.c(modelClass)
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
    factory: e0_2.c_2? = null,
    extras: a_2? = null
): VM {
    // Extract whatever was explicitly passed to [viewModel] or retrieve the default if available
    val viewModelStoreOwner = owner
        ?: LocalViewModelStoreOwner.current ?: error(
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        )
    // Explicit extras are used as given. Otherwise o_2 owners supply their own, and other owners
    // get a fixed fallback.
    val resolvedExtras = extras ?: if (viewModelStoreOwner is o_2) {
        viewModelStoreOwner.defaultViewModelCreationExtras
    } else {
        a_2.b_2.c
    }
    return viewModelStoreOwner.viewModel(
        modelClass, key, factory, resolvedExtras
    )
}
