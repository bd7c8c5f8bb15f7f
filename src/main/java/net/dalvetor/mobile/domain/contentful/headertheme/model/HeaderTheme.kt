/*
 * Holds a header theme's five image URLs, an active flag and a text style that is either DARK or
 * LIGHT.
 */
package net.dalvetor.mobile.domain.contentful.headertheme.model

data class HeaderTheme(
    private val id: String,
    private val name: String,
    val homeImageUrl: String,
    val toFromImageUrl: String,
    val airportInfoImageUrl: String,
    val whereIsImageUrl: String,
    val moreImageUrl: String,
    private val textStyle: HeaderTextStyle,
    val active: Boolean,
) {
    enum class HeaderTextStyle { DARK, LIGHT }
}
