package net.dalvetor.mobile.presentation.genericcontent.page

import collections.ChildList
import net.dalvetor.mobile.presentation.genericcontent.model.GenericContentSectionUIModel

/**
 * Emitted by GenericContentViewModel.state, which stays null until a fetch maps successfully.
 */
data class GenericContentPageUIModel(
    val title: String,
    val sections: ChildList<GenericContentSectionUIModel>
)
