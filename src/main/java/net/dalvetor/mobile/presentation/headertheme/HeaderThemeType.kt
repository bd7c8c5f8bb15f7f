package net.dalvetor.mobile.presentation.headertheme

/**
 * Lists the screens that each pick their own header image.
 */
enum class HeaderThemeType {
    Home,
    ToFrom,
    AirportInfo,
    WhereIs,
    More,
}
