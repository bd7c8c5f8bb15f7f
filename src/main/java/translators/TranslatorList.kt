/*
 * Holds the translators list that is passed in when it is built.
 */
package translators

import kotlin.reflect.jvm.internal.impl.types.t0_2

class TranslatorList(val translators: List<t0_2>)
