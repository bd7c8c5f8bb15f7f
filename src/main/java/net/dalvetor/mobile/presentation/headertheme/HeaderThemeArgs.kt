/*
 * Bundles the header screen type passed into HeaderThemeViewModel.
 */
package net.dalvetor.mobile.presentation.headertheme

data class HeaderThemeArgs(
    val type: HeaderThemeType,
)
