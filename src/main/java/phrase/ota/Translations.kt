package phrase.ota

import java.util.Locale

/**
 * Interface to abstract access to a set of Translations.
 */
interface Translations {
    val locale: Locale
    val version: String
    /**
     * Lookups return null when the key is absent.
     */
    fun getString(key: String): String?
    fun getStringArray(key: String): List<String>?
    fun getPlural(key: String, quantityName: String): String?
}
