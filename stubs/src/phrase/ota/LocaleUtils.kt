// Stand-in for the translation SDK's locale helpers (com.ixmevel.android.sdk, not served).
package phrase.ota

import android.content.Context
import java.util.Locale

object LocaleUtils {
    /** "fr", "fr-CA" or "fr_CA" to a Locale. */
    fun parseLocale(code: String): Locale = Locale.forLanguageTag(code.replace('_', '-'))

    /** A Locale's toString() ("fr_CA") to the code the SDK uses ("fr-CA"). */
    fun toLocaleCode(locale: String): String = locale.replace('_', '-')

    fun defaultLocale(context: Context): Locale = context.resources.configuration.locales[0]

    fun defaultLocaleCode(context: Context): String = toLocaleCode(defaultLocale(context).toString())
}
