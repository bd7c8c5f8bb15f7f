/*
 * Declares an inline top-level require in app.counter taking one Boolean condition.
 */
package app.counter

inline fun require(condition: Boolean) {
}
