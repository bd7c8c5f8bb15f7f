/*
 * Defines a composition local for the ViewModel factory that, with no provider above it, calls
 * error and throws IllegalStateException.
 */
package app.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.lifecycle.ViewModelProvider

/**
 * compositionLocalOf tracks reads, so providing a new factory recomposes only the code that reads
 * it.
 */
val LocalViewModelFactory =
    compositionLocalOf<ViewModelProvider.Factory> { defaultViewModelFactory() }

private fun defaultViewModelFactory(): ViewModelProvider.Factory =
    error("No ViewModelFactory found.")

val getLocalViewModelFactory: ProvidableCompositionLocal<ViewModelProvider.Factory>
    get() = LocalViewModelFactory
