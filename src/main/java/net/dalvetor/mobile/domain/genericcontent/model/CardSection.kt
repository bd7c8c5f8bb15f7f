/*
 * A page section that lists card items under a title. A single clickable flag applies to the whole
 * section.
 */
package net.dalvetor.mobile.domain.genericcontent.model

import content.CardItem

data class CardSection(
    val title: String,
    val clickable: Boolean,
    val items: List<CardItem>
) : GenericContentSection
