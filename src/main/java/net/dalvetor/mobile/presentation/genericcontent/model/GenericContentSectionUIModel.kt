/*
 * Marker for the kinds of section a content page can hold.
 */
package net.dalvetor.mobile.presentation.genericcontent.model

sealed interface GenericContentSectionUIModel
