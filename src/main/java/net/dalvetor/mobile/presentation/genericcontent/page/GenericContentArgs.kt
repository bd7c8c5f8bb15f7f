package net.dalvetor.mobile.presentation.genericcontent.page

/**
 * Which generic content page to show.
 */
data class GenericContentArgs(val pageId: String)
