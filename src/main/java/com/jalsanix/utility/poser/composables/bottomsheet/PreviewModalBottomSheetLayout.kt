/*
 * Previews the modal sheet layout with a full-height main area holding one centered button that
 * shows the sheet with a random Int. The sheet content prints the value it receives and offers a
 * second button that calls show again on the same state, so both buttons drive one shared
 * ModalBottomSheetState.
 */
package com.jalsanix.utility.poser.composables.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlin.random.Random
import kotlinx.coroutines.launch

@Preview
@Composable
fun PreviewModalBottomSheetLayout() {
  // show suspends until its animation ends, so each click launches it in a scope tied to this
  // composition.
  val scope = rememberCoroutineScope()
  val state = rememberModalBottomSheetState<Int>()

  ModalBottomSheetLayout(
    sheetContent = {
      Text("Current data = $it")
      Button(
        modifier = Modifier.padding(vertical = 100.dp).align(Alignment.CenterHorizontally),
        onClick = {
          scope.launch {
            // A fresh random value almost never equals currentData, so show hides the visible
            // sheet first and then reopens it; an equal value returns without animating.
            state.show(Random.nextInt())
          }
        },
        content = {
          Text("Show another bottom sheet")
        },
      )
    },
    state = state,
    modifier = Modifier
      .fillMaxHeight()
      .background(Color.White),
    shape = RoundedCornerShape(16.dp),
    backgroundColor = Color(0xFFFFFFCC),
    content = {
      Button(
        modifier = Modifier.align(Alignment.Center),
        onClick = {
          scope.launch {
            // The sheet starts Hidden, so this show sets the data and animates to HalfExpanded
            // when that anchor exists, else to Expanded.
            state.show(Random.nextInt())
          }
        },
        content = {
          Text("Show bottom sheet")
        },
      )
    }
  )
}
