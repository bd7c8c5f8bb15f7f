package net.dalvetor.mobile.presentation.genericcontent.model

import n7.c_2

/**
 * The section title may be null; every item carries its own links.
 */
data class ContactSectionUIModel(
    val title: String?,
    val items: c_2<ContactItemUIModel>,
) : GenericContentSectionUIModel
