/*
 * Flattens the rows of every parking section into a single selector group, keeping section order
 * and then row order within each section.
 */
package net.dalvetor.mobile.parking

import android.content.Context
import app.selector.SelectorGroup
import app.selector.SelectorOption
import drawables.TextIconDrawable
import net.dalvetor.mobile.R
import net.dalvetor.mobile.domain.contentful.parking.model.CarParkingRow
import net.dalvetor.mobile.domain.contentful.parking.model.CarParkingSection
import selector.SelectorFragment

class CarParkingRowSections : SelectorFragment<CarParkingRow>() {

    fun setSections(context: Context, sections: List<CarParkingSection>) {
        // Existing items are cleared so a new call replaces the previous rows.
        getAdapter().getItems().clear()
        val groupName = context.getString(R.string.car_parking_spot_row)
        val options = mutableListOf<SelectorOption<CarParkingRow>>()

        sections.forEach { section ->
            options += section.rows.map {
                // The label comes from a formatted string resource with the row name, while the
                // icon shows the bare name.
                val displayText = context.getString(R.string.car_parking_spot_row_n, it.name)
                SelectorOption(displayText, it, false, displayIcon = TextIconDrawable(context, it.name))
            }
        }

        addGroup(SelectorGroup(groupName, options))
    }
}
