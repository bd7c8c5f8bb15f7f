/*
 * Shows a lazy list with a letter index laid over it, where choosing a letter jumps the list to
 * the first item whose title starts with it. Titles are cut to their upper-cased first character
 * to build the index, and each letter request repeats that rule to find the target. The index
 * reports a letter through a callback that records the target, gives haptic feedback on change and
 * scrolls the shared LazyListState.
 */
package com.jalsanix.utility.poser.composables.list

import androidx.compose.animation.core.animateIntAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import com.jalsanix.utility.poser.composables.remember.rememberSerialJob
import com.jalsanix.utility.poser.extension.conditionalModifier

import kotlinx.coroutines.launch

@Composable
fun <T> LazyFastScrollList(
    items: List<T>,
    getTitle: T.() -> String?,
    indexContent: @Composable (String) -> Unit,
    itemContent: @Composable (T) -> Unit,
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.CenterEnd,
    state: LazyListState = rememberLazyListState(),
    indexListState: FastScrollIndexListState = rememberFastScrollIndexListState()
) {

    val hapticFeedbackHandler = LocalHapticFeedback.current

    // Starts at 0, so a first jump to the item at position 0 gives no haptic feedback.
    val currentScrollIndex = remember { mutableIntStateOf(0) }

    val coroutineScope = rememberCoroutineScope()
    // Recomputed only when items changes, and items with a null title are left out. toSet keeps
    // first-seen order, so the titles Bob, alice, Ann give the index B, A.
    val characters = remember(items) {
        items.mapNotNull {
            getTitle(it)?.first()?.toString()?.toUpperCase(Locale.current)
        }.toSet()
    }

    val scrollJob = rememberSerialJob()

    // Each call launches its own coroutine and runs its work through the serial job.
    val scrollToLetter: (String) -> Unit = { letter ->
        coroutineScope.launch {
            scrollJob {
                // Uses the same first-letter rule as characters, so a letter from the index
                // matches the first item in list order that has it.
                val index = items.indexOfFirst {
                    getTitle(it)?.first()?.toString()?.toUpperCase(Locale.current) == letter
                }
                // Only give haptic feedback when the target position actually changes
                if (index != currentScrollIndex.intValue) {
                    currentScrollIndex.intValue = index
                    hapticFeedbackHandler.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                }

                // Scrolls even when the index is unchanged, so the list returns to that item after
                // the user has scrolled away.
                state.scrollToItem(index)
            }
        }
    }

    Box(
        modifier = modifier
    ) {
        ItemList(
            modifier = Modifier.align(Alignment.TopStart),
            items = items,
            state = state,
            itemContent = itemContent,
        )

        // Drawn after ItemList, so the index lies on top of the list.
        IndexList(
            modifier = Modifier.align(contentAlignment),
            characters = characters,
            scrollToLetter = scrollToLetter,
            indexContent = indexContent,
            state = indexListState,
        )
    }
}

@Composable
private fun <T> ItemList(
    items: List<T>,
    state: LazyListState,
    itemContent: @Composable (T) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier,
        state = state,
    ) {
        items(items) {
            itemContent(it)
        }
    }
}

@Preview(showSystemUi = true)
@Composable
private fun PreviewLazyFastScrollList() {
    // Item 27 gives 27 % 26 + 65 = 66, which is B, so its title is B 27. sortedBy is stable, so
    // numbers stay ascending within each letter.
    val items = (0..100).map {
        "${Char(it % 26 + 65)} $it"
    }.sortedBy {
        it.first()
    }

    val indexListState = rememberFastScrollIndexListState()

    // Sharing indexListState lets the background turn green while dragging and the current letter
    // grow from 16 to 24 sp.
    LazyFastScrollList(
        items = items,
        getTitle = { this },
        modifier = Modifier
            .fillMaxSize()
            .conditionalModifier(indexListState.isDragging) { background(Color.Green) },
        indexContent = {
            Text(
                text = it,
                fontSize = animateIntAsState(
                    targetValue = if (indexListState.currentCharacter == it && indexListState.isDragging) 24 else 16
                ).value.sp
            )
        },
        itemContent = { Text(it) },
        indexListState = indexListState,
    )
}
