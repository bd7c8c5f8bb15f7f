/*
 * Two equivalent factories, each wrapping a name in NamedQualifier.
 */
package app.qualifier

fun qualifierOf(name: String) = NamedQualifier(name)
fun qualifierNamed(name: String) = NamedQualifier(name)
