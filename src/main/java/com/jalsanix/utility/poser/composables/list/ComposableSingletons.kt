/*
 * Holds two identical composable lambdas, each drawing a String as Text that spans the full width
 * with 16 dp padding on every side.
 */
package com.jalsanix.utility.poser.composables.list

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletons {

    object FastScrollListKt {

        @JvmField
        val lambda_1: @Composable (String) -> Unit = { text ->
            Text(
                text = text,
                modifier = Modifier.fillMaxWidth().padding(16.dp)
            )
        }
    }

    object LazyFastScrollListKt {

        @JvmField
        val lambda_1: @Composable (String) -> Unit = { text ->
            Text(
                text = text,
                modifier = Modifier.fillMaxWidth().padding(16.dp)
            )
        }
    }
}
