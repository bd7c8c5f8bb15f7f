/*
 * The common contract for link classes. Each shown implementation narrows link from Any? to a
 * non-null String.
 */
package net.dalvetor.mobile.domain.genericcontent.model

import java.io.Serializable

interface GenericContentLink : Serializable {
    val title: String
    val subtitle: String?
    val link: Any?
    val icon: String?
}
