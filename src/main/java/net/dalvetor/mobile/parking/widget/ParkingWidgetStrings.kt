/*
 * Supplies the parking widget's text: the language comes from the localization_language string
 * resource, and each row's text is a resource string reference that takes the row name as its
 * format argument.
 */
package net.dalvetor.mobile.parking.widget

import android.content.Context
import com.jalsanix.utility.utils.android.locale.model.StringUIModel
import net.dalvetor.mobile.R
import app.parking.RowTextProvider

class ParkingWidgetStrings(private val context: Context) : RowTextProvider {
    override val language: String = context.getString(R.string.localization_language)
    override fun getRowText(rowName: String) = StringUIModel.Res(R.string.acc_throbber_parking, rowName)
}
