/*
 * Event identified by a string id; events with equal ids are equal.
 */
package com.jalsanix.utility.bouncer.event

data class NamedEvent(
    val id: String
) : Event
