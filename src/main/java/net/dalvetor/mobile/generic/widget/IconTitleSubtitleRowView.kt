/*
 * Builds a horizontal list row from an inflated binding and exposes its leading icon, title,
 * subtitle and trailing icon as properties that write straight through to the bound views.
 * Construction inflates the layout, sets orientation, padding and vertical centring, then reads
 * any XML attributes and routes each one through those same property setters, so XML and code
 * share one path. The resource-ID helpers resolve a drawable or string from the context and assign
 * it through the same setters.
 */
package net.dalvetor.mobile.generic.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.setPadding
import com.jalsanix.utility.utils.android.extensions.dimenPx
import net.dalvetor.mobile.R
import net.dalvetor.mobile.databinding.ViewIconTitleSubtitleRowBinding

/**
 * Row showing a leading icon, a title, an optional subtitle and a trailing icon.
 */
class IconTitleSubtitleRowView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    // Inflated with this row as parent, so the layout's views become its children; it is declared
    // before init, so it is ready when applyAttributes calls the setters.
    val ui = ViewIconTitleSubtitleRowBinding.inflate(LayoutInflater.from(context), this)

    var leadingIcon: Drawable?
        get() = ui.iconImage.drawable
        set(drawable) {
            ui.iconImage.setImageDrawable(drawable)
        }

    var subtitle: CharSequence?
        get() = ui.subtitleText.text
        set(value) {
            // Null or blank text hides the subtitle with GONE, so it takes no space; for example "
            // " hides it while "A" shows it.
            ui.subtitleText.visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
            ui.subtitleText.text = value
        }

    var title: CharSequence?
        get() = ui.titleText.text
        set(value) {
            ui.titleText.text = value
        }

    var trailingIcon: Drawable?
        get() = ui.trailingIcon.drawable
        set(value) {
            ui.trailingIcon.setImageDrawable(value)
        }

    init {

        // Horizontal row with its children centred vertically
        this.orientation = HORIZONTAL
        this.setPadding(context.dimenPx(R.dimen.single_padding))
        this.gravity = Gravity.CENTER_VERTICAL

        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attributeSet: AttributeSet?) {
        // A row created from code has no attribute set, so there is nothing to read and the views
        // keep their defaults.
        if (attributeSet == null) return

        with(context.obtainStyledAttributes(attributeSet, R.styleable.IconTitleSubtitleRowView)) {
            // Only attributes actually set in XML are visited, so unset ones leave the matching
            // views untouched rather than clearing them.
            repeat(indexCount) { position ->
                when (val index = getIndex(position)) {
                    R.styleable.IconTitleSubtitleRowView_leadingIcon ->
                        leadingIcon = getDrawable(index)
                    R.styleable.IconTitleSubtitleRowView_subtitle ->
                        subtitle = getString(index)
                    R.styleable.IconTitleSubtitleRowView_title ->
                        title = getString(index)
                    R.styleable.IconTitleSubtitleRowView_trailingIcon ->
                        trailingIcon = getDrawable(index)
                }
            }
            // The styled attributes must be recycled once read; the with block keeps them as
            // receiver until this point.
            recycle()
        }
    }

    fun setIcon(drawableRes: Int) {
        leadingIcon = ContextCompat.getDrawable(context, drawableRes)
    }

    fun setTrailingIcon(drawableRes: Int) {
        trailingIcon = ContextCompat.getDrawable(context, drawableRes)
    }

    /** Alias to provide [title] as a string resource. */
    fun setTitle(@StringRes stringRes: Int) {
        title = context.getString(stringRes)
    }

    /** Alias to provide a [subtitle] as a string resource.  */
    fun setSubtitle(@StringRes stringRes: Int) {
        subtitle = context.getString(stringRes)
    }
}
