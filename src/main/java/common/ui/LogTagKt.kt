/*
 * Gives any object a log tag equal to its runtime class's simple name.
 */
package common.ui

val Any.LOG_TAG: String
    get() = this::class.java.simpleName
