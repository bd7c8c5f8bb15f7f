/*
 * Builds a fragment's view from composable content; requireContext throws unless the fragment is
 * attached.
 */
package com.jalsanix.utility.poser.extension

import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment

fun Fragment.setContent(
    content: @Composable () -> Unit,
): View =
    requireContext().createComposeView(content)
