/*
 * Makes isHidden follow isHiddenByDefault, which subclasses may override; it is false otherwise.
 */
package app.deprecation

abstract class DeprecationBase : DeprecationComparable() {

    override val isHidden: Boolean
        get() = isHiddenByDefault

    open val isHiddenByDefault: Boolean
        get() = false
}
