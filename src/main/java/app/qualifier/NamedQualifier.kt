/*
 * Koin qualifier holding a name, with data-class equality on that name.
 */
package app.qualifier

import org.koin.core.qualifier.Qualifier

data class NamedQualifier(
    override val value: String
) : Qualifier {
    override fun toString(): String = value
}
