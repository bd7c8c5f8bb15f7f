package app.locale

import android.content.Context
import androidx.core.os.ConfigurationCompat
import java.util.Locale

/**
 * The locale texts are formatted in: the first of the context's configured locales.
 */
object LocaleHelper {
    fun getLocale(context: Context): Locale =
        ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.getDefault()
}
