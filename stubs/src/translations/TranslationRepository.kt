// Stand-in for the translation SDK's local translation store (com.ixmevel.android.sdk, not served): reads <bundleId>.json from filesDir.
package translations

import com.ixmevel.android.sdk.repo.PhraseData
import java.io.File
import org.json.JSONObject
import phrase.ota.LocaleBundle

class TranslationRepository(
    environment: String,
    distribution: String,
    private val filesDir: File,
    cacheDir: File,
) {
    /** The stored translations of [bundle] ({"strings":{}, "arrays":{}, "plurals":{}}), or null when none are stored. */
    fun load(bundle: LocaleBundle): PhraseData? {
        val file = File(filesDir, "${bundle.bundleId}.json")
        if (!file.exists()) return null
        val json = JSONObject(file.readText())
        val builder = PhraseData.Builder()
        json.optJSONObject("strings")?.let { strings ->
            strings.keys().forEach { builder.addString(it, strings.getString(it)) }
        }
        json.optJSONObject("arrays")?.let { arrays ->
            arrays.keys().forEach { key ->
                val items = arrays.getJSONArray(key)
                for (i in 0 until items.length()) builder.addArrayItem(key, items.getString(i))
            }
        }
        json.optJSONObject("plurals")?.let { plurals ->
            plurals.keys().forEach { key ->
                val quantities = plurals.getJSONObject(key)
                quantities.keys().forEach { builder.addPluralItem(key, it, quantities.getString(it)) }
            }
        }
        return builder.build()
    }
}
