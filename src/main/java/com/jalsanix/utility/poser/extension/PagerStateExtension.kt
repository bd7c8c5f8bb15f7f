/*
 * Page navigation for PagerState that checks bounds first: each scroll helper tests its target
 * against 0 until pageCount and does nothing when the target is out of range, so next or previous
 * at either end is a no-op.
 */
package com.jalsanix.utility.poser.extension

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

fun PagerState.isCurrentPageLast(): Boolean {
    // With pageCount 0 this compares against -1, so it is false.
    return currentPage == pageCount - 1
}

fun PagerState.isValidPage(page: Int) =
    page in 0 until pageCount

@OptIn(ExperimentalFoundationApi::class)
suspend fun PagerState.safeAnimateScrollToPage(page: Int) {
    if (isValidPage(page)) {
        animateScrollToPage(page)
    }
}

@OptIn(ExperimentalFoundationApi::class)
suspend fun PagerState.safeAnimateScrollToNext() {
    // On the last of 5 pages, currentPage 4 plus 1 gives 5, which fails the range check, so
    // nothing scrolls.
    safeAnimateScrollToPage(currentPage + 1)
}

@OptIn(ExperimentalFoundationApi::class)
suspend fun PagerState.safeAnimateScrollToPrevious() {
    safeAnimateScrollToPage(currentPage - 1)
}

@OptIn(ExperimentalFoundationApi::class)
suspend fun PagerState.safeScrollToPage(page: Int) {
    if (isValidPage(page)) {
        scrollToPage(page)
    }
}

@OptIn(ExperimentalFoundationApi::class)
suspend fun PagerState.safeScrollToNext() {
    safeScrollToPage(currentPage + 1)
}

@OptIn(ExperimentalFoundationApi::class)
suspend fun PagerState.safeScrollToPrevious() {
    safeScrollToPage(currentPage - 1)
}
