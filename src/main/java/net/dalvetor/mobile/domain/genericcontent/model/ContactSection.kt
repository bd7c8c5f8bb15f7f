/*
 * A page section that lists contact items under a required, non-null title.
 */
package net.dalvetor.mobile.domain.genericcontent.model

import content.ContactItem

data class ContactSection(
    val title: String,
    val items: List<ContactItem>
) : GenericContentSection
