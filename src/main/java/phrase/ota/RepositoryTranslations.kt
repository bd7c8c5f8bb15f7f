/*
 * Exposes a PhraseData snapshot through Translations by plain map lookups, returning null for any
 * missing key; plurals look up the key first, then the quantity name.
 */
package phrase.ota

import com.ixmevel.android.sdk.repo.PhraseData
import java.util.Locale

/**
 * Adapter to map the PhraseData to the Translations interface.
 */
class RepositoryTranslations(
    override val version: String,
    private val data: PhraseData,
    override val locale: Locale,
) : Translations {
    override fun getString(key: String): String? = data.strings[key]
    override fun getStringArray(key: String): List<String>? = data.arrays[key]
    override fun getPlural(key: String, quantityName: String): String? = data.plurals[key]?.get(quantityName)
}
