package displayformat

import android.content.Context
import app.locale.LocaleHelper
import net.dalvetor.mobile.R
import org.joda.time.DateTime
import java.util.Locale

/**
 * How a date is written on screen: the app's date pattern in the user's locale.
 */
class DisplayFormat(private val datePattern: String, private val locale: Locale) {

    fun formatDate(dateTime: DateTime): String = dateTime.toString(datePattern, locale)

    companion object {
        fun from(context: Context) =
            DisplayFormat(context.getString(R.string.flight_details_date_format), LocaleHelper.getLocale(context))
    }
}
