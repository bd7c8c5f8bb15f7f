/*
 * A whole content page as shown: its title and an unchangeable, ordered list of sections.
 */
package net.dalvetor.mobile.presentation.genericcontent.page

import kotlinx.collections.immutable.ImmutableList
import net.dalvetor.mobile.presentation.genericcontent.model.GenericContentSectionUIModel

data class GenericContentPageUIModel(
    val title: String,
    val sections: ImmutableList<GenericContentSectionUIModel>
)
