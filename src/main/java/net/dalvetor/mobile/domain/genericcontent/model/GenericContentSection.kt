/*
 * A marker type shared by the section classes. It declares no members of its own beyond
 * Serializable.
 */
package net.dalvetor.mobile.domain.genericcontent.model

import java.io.Serializable

interface GenericContentSection : Serializable
