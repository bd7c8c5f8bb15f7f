/*
 * An image button that keeps its own checked flag and feeds it into Android's drawable state, so
 * tint lists keyed on state_checked change its look. setupTint wraps the current icon and
 * background and gives each a two-entry ColorStateList: checked shows a white icon on a circle
 * filled with the accent color, unchecked shows an accent icon on a transparent circle. setChecked
 * stores the flag and calls refreshDrawableState, which runs onCreateDrawableState to add
 * state_checked and then drawableStateChanged to redraw.
 */
package net.dalvetor.mobile.directions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.core.graphics.drawable.DrawableCompat
import net.dalvetor.mobile.R

/**
 * Checkable ImageButton whose icon and background are tinted with an accent color.
 */
class CheckableTintButton(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ImageButton(context, attrs, defStyleAttr), Checkable {

    /**
     * Starts unchecked and is changed only through setChecked, which toggle also uses.
     */
    private var checked: Boolean = false
    /**
     * Applied to the foreground and background for tinting. Setting a new color
     * re-applies the tint with that color.
     */
    var accentColor: Int = Color.parseColor("#FF2E7CBE")
        set(value) {
            field = value
            // The setter runs only on later assignments, so init applies the initial color itself.
            setupTint(value)
        }

    init {
        val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)

        layoutParams.gravity = Gravity.CENTER_VERTICAL or Gravity.END
        // getDimension returns pixels as a float and toInt truncates it, so a 12.75 value gives a
        // 12 px margin.
        layoutParams.marginEnd = this.resources.getDimension(R.dimen.standard_spacing_base).toInt()
        this.layoutParams = layoutParams
        setImageResource(R.drawable.ic_view_wheelchair_18dp)
        setBackgroundResource(R.drawable.circle_checkable)

        // Must follow setImageResource and setBackgroundResource, because setupTint wraps
        // whichever drawables are current at that point.
        setupTint(accentColor)
    }

    private fun setupTint(color: Int) {
        //for foreground (icon)
        val foreground = DrawableCompat.wrap(drawable)
        // A ColorStateList uses its first matching row, so a checked button takes the first color
        // and every other state takes the second.
        DrawableCompat.setTintList(
                foreground,
                ColorStateList(
                        arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked)),
                        intArrayOf(Color.WHITE, color)
                ))
        DrawableCompat.setTintMode(foreground, PorterDuff.Mode.SRC_IN)
        setImageDrawable(foreground)

        //for background (circle)
        val background = DrawableCompat.wrap(background)
        DrawableCompat.setTintList(
                background,
        ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked)),
                intArrayOf(color, Color.TRANSPARENT)
        ))
        DrawableCompat.setTintMode(background, PorterDuff.Mode.SRC_IN)
        this.background = background
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        invalidate()
    }

    companion object {
        private val checkedStateSet = intArrayOf(android.R.attr.state_checked)
        const val spacing = 8
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // The extra slot leaves room for mergeDrawableStates to append state_checked.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) View.mergeDrawableStates(drawableState, checkedStateSet)
        return drawableState
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun toggle() {
        isChecked = !checked
    }

    override fun setChecked(value: Boolean) {
        checked = value
        // Without this refresh the tint would keep showing the previous state.
        refreshDrawableState()
    }

}
