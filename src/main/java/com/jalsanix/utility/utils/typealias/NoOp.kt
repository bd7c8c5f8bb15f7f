/*
 * Makes NoOp another name for Unit, so both denote one type.
 */
package com.jalsanix.utility.utils.`typealias`

typealias NoOp = Unit
