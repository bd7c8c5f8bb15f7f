/*
 * Gives any object a log tag taken from its class's simple name.
 */
package com.jalsanix.m2extensions.library

val Any.LOG_TAG: String
    inline get() = javaClass.simpleName
