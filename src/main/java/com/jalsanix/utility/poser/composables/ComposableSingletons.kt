/*
 * Holds composable lambdas as reassignable internal properties, in one nested object for modal
 * dialog content and one for snackbar content. Most take a RowScope receiver and emit just a fixed
 * Text label; one renders a snackbar's String data instead.
 */
package com.jalsanix.utility.poser.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object ComposableSingletons {
  object ModalDialogKt {
    internal var lambda_1: @Composable RowScope.() -> Unit = {
      Text("Show another dialog")
    }

    internal var lambda_2: @Composable RowScope.() -> Unit = {
      Text("Show dialog")
    }

  }

  object SnackbarContainerKt {
    /**
     * Padding placed before background lies outside the teal fill and padding placed after it lies
     * inside, so the fill is inset 16 dp horizontally while the white text keeps 8 dp of space
     * around it.
     */
    internal var lambda_1: @Composable (SnackbarData<String>) -> Unit = {
      Text(
        text = it.data,
        modifier = Modifier
          .padding(horizontal = 16.dp, vertical = 8.dp)
          .fillMaxWidth()
          .background(Color(0xFF008080))
          .padding(8.dp),
        color = Color.White
      )
    }

    internal var lambda_2: @Composable RowScope.() -> Unit = {
      Text("Show short snackbar")
    }

    internal var lambda_3: @Composable RowScope.() -> Unit = {
      Text("Show long snackbar")
    }

    internal var lambda_4: @Composable RowScope.() -> Unit = {
      Text("Show indefinite snackbar")
    }

    internal var lambda_5: @Composable RowScope.() -> Unit = {
      Text("Dismiss current snackbar")
    }

    internal var lambda_6: @Composable RowScope.() -> Unit = {
      Text("Dismiss & show snackbar")
    }

    internal var lambda_7: @Composable RowScope.() -> Unit = {
      Text("Dismiss all")
    }

  }

}
