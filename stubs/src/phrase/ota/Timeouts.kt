// Stand-in for the translation SDK's global state (com.ixmevel.android.sdk, not served): the holder of the active translations.
package phrase.ota

import java.util.concurrent.atomic.AtomicReference

object Timeouts {
    val translationsHolder = TranslationsHolder()

    class TranslationsHolder {
        private val translations = AtomicReference<Translations?>(null)

        fun current(): Translations? = translations.get()

        fun update(value: Translations?) = translations.set(value)
    }
}
