/*
 * Paints are built once from the context's colours and density; draw only reads the bounds and the
 * text, while alpha and the colour filter change the paints in place.
 */
package drawables

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import net.dalvetor.mobile.R

/**
 * A 24dp round badge with a short text (a parking level or row) drawn in its middle.
 */
class TextIconDrawable(context: Context, private val text: String) : Drawable() {

    /**
     * 24dp converted to pixels and truncated; for example, density 3 gives 72 px for both
     * intrinsic sides.
     */
    private val size = (24 * context.resources.displayMetrics.density).toInt()

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.mco_primary)
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.white)
        textAlign = Paint.Align.CENTER
        textSize = 16 * context.resources.displayMetrics.scaledDensity
        isFakeBoldText = true
    }

    override fun draw(canvas: Canvas) {
        val box = RectF(bounds)
        // Half the height as the corner radius draws a circle in square bounds and a pill in wider
        // ones.
        val radius = box.height() / 2
        canvas.drawRoundRect(box, radius, radius, backgroundPaint)
        // Ascent is negative and descent positive, so subtracting their average centres the
        // glyphs; for example, ascent -15 and descent 4 give centerY + 5.5.
        val baseline = box.centerY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(text, box.centerX(), baseline, textPaint)
    }

    override fun getIntrinsicWidth() = size

    override fun getIntrinsicHeight() = size

    override fun setAlpha(alpha: Int) {
        backgroundPaint.alpha = alpha
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // The filter reaches only the text paint; the background keeps its colour.
        textPaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
