/*
 * Supplies the language appended to map placemark ids, and per-row text.
 */
package app.parking

import com.jalsanix.utility.utils.android.locale.model.StringUIModel

interface RowTextProvider {
    val language: String
    fun getRowText(rowName: String): StringUIModel
}
