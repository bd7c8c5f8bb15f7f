/*
 * Shows a vertically scrolling list of items beside a column of uppercased first letters, and
 * jumps the list to the first item with a letter when that letter is tapped or dragged over.
 * ItemList reports each item's y-offset within its column, and FastScrollList keeps only the
 * offset of the first item for each letter. IndexList records the vertical span of each letter
 * box, and onDragPositionChanged maps a drag's y-coordinate onto those spans to pick a letter.
 * Scroll requests are launched in the composition's coroutine scope and run through
 * rememberSerialJob. The shared FastScrollIndexListState carries the drag flag and the last
 * dragged letter to the caller.
 */
package com.jalsanix.utility.poser.composables.list

import androidx.compose.animation.core.animateIntAsState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.jalsanix.utility.poser.composables.remember.rememberSerialJob
import com.jalsanix.utility.poser.extension.conditionalModifier
import kotlinx.coroutines.launch

@Composable
fun <T> FastScrollList(
    items: List<T>,
    getTitle: T.() -> String?,
    itemContent: @Composable (T) -> Unit,
    indexContent: @Composable (String) -> Unit,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.CenterEnd,
    scrollState: ScrollState = rememberScrollState(),
    indexListState: FastScrollIndexListState = rememberFastScrollIndexListState()
) {
    val coroutineScope = rememberCoroutineScope()
    val hapticFeedbackManager = LocalHapticFeedback.current

    // Holds the last letter scrolled to, so the haptic tick fires only when a drag crosses into a
    // new letter, not on every move within one.
    var currentScrollIndex by remember { mutableStateOf("") }

    // A Kotlin set keeps insertion order, so letters appear in item order. For example, titles
    // "beta", "alpha", "Bravo" give {"B", "A"}. Items whose title is null get no letter.
    val indices = remember(items) {
        items.mapNotNull {
            getTitle(it)?.first()?.toString()?.toUpperCase(Locale.current)
        }.toSet()
    }

    // Maps each letter to the offset of the first item with it. Only that item writes its offset,
    // so later items with the same letter never move the target.
    val positionedItems = remember {
        mutableMapOf<String, Int>()
    }

    // associateBy keeps the last value for each key, and the list is reversed first, so the
    // earliest item per letter wins. For example, ["Apple", "Avocado"] reversed is ["Avocado",
    // "Apple"], which leaves "A" mapped to "Apple".
    val firstItems = remember(items) {
        items.reversed().associateBy { getTitle(it)?.first()?.toString()?.toUpperCase(Locale.current) }
    }

    val scrollJob = rememberSerialJob()

    val scrollToItem: (String) -> Unit = { index ->
        coroutineScope.launch {
            scrollJob {
                if (index != currentScrollIndex) {
                    currentScrollIndex = index
                    hapticFeedbackManager.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                }

                // The offset is null until the first item for that letter has been laid out, and
                // in that case no scroll happens.
                val itemOffset = positionedItems[index]

                if (itemOffset != null) {
                    // The offset is the item's pixel y within the scrolling column, which is the
                    // same unit as the scroll value.
                    scrollState.scrollTo(itemOffset)
                } else {
                    null
                }
            }
        }
    }

    Box(
        modifier = modifier
    ) {
        ItemList(
            items = items,
            itemContent = itemContent,
            onItemPositioned = { item, offset ->
                getTitle(item)?.first()?.toString()?.toUpperCase(Locale.current)?.let { first ->
                    if (firstItems[first] === item) {
                        positionedItems[first] = offset
                    }
                }
            },
            scrollState = scrollState,
            modifier = Modifier.align(Alignment.TopStart)
        )

        // This is placed after ItemList, so it is drawn above the list and receives touches over
        // it first.
        IndexList(
            indices = indices,
            scrollToLetter = scrollToItem,
            content = indexContent,
            indexListState = indexListState,
            modifier = Modifier.align(alignment)
        )
    }
}

@Composable
fun IndexList(
    indices: Set<String>,
    scrollToLetter: ((index: String) -> Unit),
    content: @Composable ((index: String) -> Unit),
    indexListState: FastScrollIndexListState,
    modifier: Modifier = Modifier,
) {
    // Maps each letter box's vertical span, in the column's own coordinates, to its letter.
    var positionedLetters by remember {
        mutableStateOf(mapOf<LetterPosition, String>())
    }

    Column(
        modifier = modifier.pointerInput(Unit) {
            // Drag positions here are local to this Column, so they can be compared directly with
            // the spans stored from positionInParent.
            detectDragGestures(
                onDragStart = {
                    indexListState.isDragging = true
                },
                onDragEnd = {
                    indexListState.isDragging = false
                },
                onDragCancel = {
                    indexListState.isDragging = false
                },
                onDrag = { change, _ ->
                    onDragPositionChanged(change.position.y, positionedLetters) {
                        scrollToLetter(it)
                        // Only drags update currentCharacter. A tap scrolls the list but leaves it
                        // unchanged.
                        indexListState.currentCharacter = it
                    }
                }
            )
        },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        indices.forEach { index ->
            Box(
                modifier = Modifier
                    .onGloballyPositioned {
                        val parentY = it.positionInParent().y
                        val letterPosition = LetterPosition(parentY, parentY + it.size.height)
                        // The old entry for this letter is removed before its new span is added,
                        // so a re-layout cannot leave a stale span pointing at the same letter.
                        positionedLetters = positionedLetters.filterValues { letter -> letter != index }
                            .plus(letterPosition to index)
                    }
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        scrollToLetter(index)
                    }
            ) {
                content(index)
            }
        }
    }
}

@Composable
private fun <T> ItemList(
    items: List<T>,
    itemContent: @Composable ((item: T) -> Unit),
    onItemPositioned: (item: T, offset: Int) -> Unit,
    scrollState: ScrollState,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top
    ) {
        items.forEach {
            // Wrapping each item in a Box gives it a layout whose position can be reported,
            // whatever itemContent draws.
            Box(
                modifier = Modifier.onGloballyPositioned { layoutData ->
                    onItemPositioned(it, layoutData.positionInParent().y.toInt())
                }
            ) {
                itemContent(it)
            }
        }
    }
}

@Preview
@Composable
private fun PreviewFastScrollList() {
    val list = (0..100)
        .map {
            // Adding 65 to a value from 0 to 25 gives an uppercase ASCII code. For example, 27
            // gives 1 + 65 = 66, which is 'B', producing "B 27".
            val letterCode = (it % 26) + 65
            "${Char(letterCode)} $it"
        }
        .sortedBy {
            // The sort is stable, so items stay in numeric order within each letter group.
            it.first()
        }

    val indexListState = rememberFastScrollIndexListState()
    // This is read at this level so that the list background turns green while a drag is active.
    val dragging = indexListState.isDragging

    FastScrollList(
        items = list,
        getTitle = { this },
        itemContent = {
            Text(text = it)
        },
        indexContent = {
            val sizeRegular = 16
            val sizeSelected = 24
            val size by animateIntAsState(
                if (indexListState.currentCharacter == it && indexListState.isDragging) sizeSelected else sizeRegular
            )
            Text(
                text = it,
                fontSize = size.sp
            )
        },
        modifier = Modifier
            .fillMaxSize()
            .conditionalModifier(dragging) {
                background(Color.Green)
            },
        indexListState = indexListState
    )
}

/**
 * The spans include both ends, so a y exactly on the shared edge of two boxes matches whichever
 * entry the loop reaches first. For example, with A at 0..40 and B at 40..80, y = 40 goes to the
 * first of them in map order. A y in a gap, or outside every span, calls nothing.
 */
fun onDragPositionChanged(
    position: Float,
    positionedLetters: Map<LetterPosition, String>,
    onPositionConfirmed: (String) -> Unit
) {

    for ((parentCoords, letter) in positionedLetters) {
        if (position in parentCoords.yStart..parentCoords.yEnd) {
            onPositionConfirmed(letter)
            break
        }
    }
}

@Composable
fun rememberFastScrollIndexListState(): FastScrollIndexListState {
    // The state is created once per call site and survives recomposition, but not the call leaving
    // the composition.
    return remember { FastScrollIndexListState() }
}
