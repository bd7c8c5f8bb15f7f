/*
 * A GenericContentSection whose only content is one non-null body string.
 */
package net.dalvetor.mobile.domain.genericcontent.model

data class TextSection(val body: String) : GenericContentSection
