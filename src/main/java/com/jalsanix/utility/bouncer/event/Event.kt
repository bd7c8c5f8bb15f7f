package com.jalsanix.utility.bouncer.event

/**
 * Represents a lifecycle, Activity, or custom named event.
 */
interface Event
