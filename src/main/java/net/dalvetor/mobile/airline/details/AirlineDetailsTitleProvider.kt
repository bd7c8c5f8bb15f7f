/*
 * Gives the localized "airline details" string as the check-in link text, read once when the
 * object is built.
 */
package net.dalvetor.mobile.airline.details

import android.content.Context
import net.dalvetor.mobile.R
import net.dalvetor.mobile.presentation.genericcontent.airline.details.AirlineTextProvider

internal class AirlineDetailsTitleProvider(
    context: Context,
) : AirlineTextProvider {
    private val title = context.getString(R.string.airline_details)

    override fun getCheckinLinkText(): String = title
}
