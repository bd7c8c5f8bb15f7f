package net.dalvetor.mobile.parking.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import coil.imageLoader
import coil.request.Disposable
import coil.request.ImageRequest

/**
 * A picker button of the remember-parking screen: its text, with an icon before it.
 */
class ParkingSelectorButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatButton(context, attrs) {

    var leadingIconDrawable: Drawable? = null
        set(value) {
            field = value
            value?.setBounds(0, 0, value.intrinsicWidth.coerceAtLeast(0), value.intrinsicHeight.coerceAtLeast(0))
            setCompoundDrawablesRelative(value, null, null, null)
        }

    private var leadingIconRequest: Disposable? = null

    /** Loads the image at [url] as the leading icon; a null url clears it. */
    fun setLeadingImageIcon(url: String?) {
        leadingIconRequest?.dispose()
        leadingIconRequest = null
        if (url == null) {
            leadingIconDrawable = null
            return
        }
        leadingIconRequest = context.imageLoader.enqueue(
            ImageRequest.Builder(context).data(url).target { leadingIconDrawable = it }.build()
        )
    }
}
