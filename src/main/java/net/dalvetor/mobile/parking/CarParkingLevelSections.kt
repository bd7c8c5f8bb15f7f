/*
 * Shows all parking levels as one selector group titled from a string resource, each labelled with
 * the level name and given an icon drawn from the level value.
 */
package net.dalvetor.mobile.parking

import android.content.Context
import app.selector.SelectorGroup
import app.selector.SelectorOption
import drawables.TextIconDrawable
import net.dalvetor.mobile.R
import net.dalvetor.mobile.domain.contentful.parking.model.CarParkingLevel
import selector.SelectorFragment

class CarParkingLevelSections : SelectorFragment<CarParkingLevel>() {

    fun setLevels(context: Context, levels: List<CarParkingLevel>) {
        // Clearing first lets repeated calls replace the previous levels.
        getAdapter().getItems().clear()
        val groupName = context.getString(R.string.car_parking_spot_level)

        val options = levels.map {
            SelectorOption(it.name, it, false, displayIcon = TextIconDrawable(context, it.level))
        }

        addGroup(SelectorGroup(groupName, options))
    }
}
