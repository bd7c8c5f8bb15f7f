/*
 * The top-level page model: an id, a title, ordered sections, and a nullable list of header image
 * strings whose entries may also be null.
 */
package net.dalvetor.mobile.domain.genericcontent.model

data class GenericContentPage(
    val id: String,
    val title: String,
    val sections: List<GenericContentSection>,
    val headerImages: List<String?>?
)
