/*
 * A page section that groups title, subtitle and description text with a list of links, and a
 * theme that picks one of three display variants.
 */
package net.dalvetor.mobile.domain.genericcontent.model

data class CallToActionSection(
    val title: String,
    val subtitle: String,
    val description: String,
    val links: List<GenericContentLink>,
    val theme: Theme
) : GenericContentSection {
    enum class Theme {
        Informational,
        BannerImageLeft,
        BannerImageRight
    }
}
