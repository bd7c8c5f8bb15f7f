/*
 * Section of contact entries under an optional heading, one of the generic content section kinds.
 */
package net.dalvetor.mobile.presentation.genericcontent.model

import kotlinx.collections.immutable.ImmutableList

data class ContactSectionUIModel(
    val title: String?,
    val items: ImmutableList<ContactItemUIModel>,
) : GenericContentSectionUIModel
