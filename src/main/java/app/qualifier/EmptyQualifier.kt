/*
 * Koin qualifier whose value is empty.
 */
package app.qualifier

import org.koin.core.qualifier.Qualifier

class EmptyQualifier : Qualifier {
    override val value: String = ""
}
