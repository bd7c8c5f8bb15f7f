package com.jalsanix.utility.poser.utils

import androidx.compose.runtime.Composable

/**
 * Runs [onResume] each time the current lifecycle owner is resumed, while this stays in
 * composition.
 */
@Composable
fun DisposableEffectOnResume(onResume: () -> Unit) = DisposableEffectWithLifecycle(onResume = onResume)
