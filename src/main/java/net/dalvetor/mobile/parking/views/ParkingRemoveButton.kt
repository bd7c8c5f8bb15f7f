/*
 * A button whose text falls back to the remove string when the layout gives none.
 */
package net.dalvetor.mobile.parking.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import net.dalvetor.mobile.R

/**
 * The remove button of the remember-parking screen.
 */
class ParkingRemoveButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatButton(context, attrs) {

    init {
        // The superclass constructor has already applied any text from attrs, so a layout text
        // wins.
        if (text.isNullOrEmpty()) setText(R.string.remembered_parking_remove)
    }
}
