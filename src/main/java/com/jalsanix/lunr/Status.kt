/*
 * Holds a code and an optional message, defaulting to 0 and null.
 */
package com.jalsanix.lunr

class Status(val code: Int = 0, val message: String? = null)
