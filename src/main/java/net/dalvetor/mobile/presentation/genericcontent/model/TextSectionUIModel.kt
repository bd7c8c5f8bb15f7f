/*
 * A section holding only a block of body text.
 */
package net.dalvetor.mobile.presentation.genericcontent.model

data class TextSectionUIModel(
    val body: String
) : GenericContentSectionUIModel
