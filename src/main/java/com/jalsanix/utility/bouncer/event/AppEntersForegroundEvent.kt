package com.jalsanix.utility.bouncer.event

/**
 * Event triggered when the app moves from background to foreground.
 */
object AppEntersForegroundEvent : Event
