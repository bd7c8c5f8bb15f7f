/*
 * Renders a selected-placemark pin as one bitmap marker: a tinted backing drawable, an icon drawn
 * inside its upper square, and an optional outlined text label centered below it. Builder collects
 * position, tint, icon type or drawable id, text, name and disabled state, either directly or from
 * a Placemark, and fills in a default tint before calling the private constructor. The constructor
 * loads colors and dimensions, then calls setTintColor, setText and setIconType in that order.
 * Each setter rebuilds its drawables or text layouts and calls layoutComponents, which computes
 * the bounds, anchor and marker size. getBitmap draws everything once into a cached bitmap.
 */
package com.valrorio.meridian.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.valrorio.meridian.R;
import com.valrorio.meridian.editor.Placemark;
import com.valrorio.meridian.internal.util.FontUtil;
import com.valrorio.meridian.util.Strings;
import com.valrorio.meridian.views.MeridianIconDrawable;

import math.MathUtil;

public class SelectedPinMarker extends Marker
{

    /**
     * Each setter overwrites fields, so the last call wins: setPlacemark replaces the position,
     * tint, type, disabled state, text and name set earlier, and later setters override the
     * placemark's values.
     */
    public static class Builder
    {
        private final Context context;
        private float x;
        private float y;
        /**
         * Boxed so that null can mean no tint was chosen; build then writes the
         * mr_placemark_pin_tint color into this field, so a second build reuses it.
         */
        private Integer tintColor;
        private String iconType;
        private int iconId;
        private String text;
        private String name;
        private boolean disabled;

        public Builder(Context context)
        {
            this.x = 0;
            this.y = 0;
            this.tintColor = null;
            this.iconType = null;
            this.iconId = 0;
            this.text = null;
            this.name = null;
            this.context = context;
        }

        public SelectedPinMarker build()
        {
            if (tintColor == null) {
                tintColor = ContextCompat.getColor(context, R.color.mr_placemark_pin_tint);
            }
            return new SelectedPinMarker(context, x, y, tintColor, iconType, iconId, text, name, disabled);
        }

        public Builder setDisabled(boolean disabled)
        {
            this.disabled = disabled;

            return this;
        }

        public Builder setIconId(int iconId)
        {
            this.iconId = iconId;
            return this;
        }

        public Builder setIconType(String type)
        {
            this.iconType = type;
            return this;
        }

        public Builder setName(String name)
        {
            this.name = name;
            return this;
        }

        public Builder setPlacemark(Placemark pm)
        {
            if (pm != null) {
                this.x = pm.getX();
                this.y = pm.getY();
                this.tintColor = pm.getColor();
                this.iconType = pm.getType();
                this.disabled = pm.isDisabled();

                this.text = pm.getName();
                // The display name falls back to the placemark's type name when its own name is
                // null or empty; text keeps the raw name, which may be null.
                this.name = Strings.isNullOrEmpty(text) ? pm.getTypeName() : text;

                // Types starting with label_ show upper-cased text, so a name of Lobby is
                // displayed as LOBBY. The name field keeps the original case because it was set
                // before this step.
                if (!Strings.isNullOrEmpty(pm.getType()) && pm.getType().startsWith("label_")) {
                    this.text = (this.text != null) ? this.text.toUpperCase() : null;
                }
            }
            return this;
        }

        public Builder setPosition(float x, float y)
        {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder setText(String text)
        {
            this.text = text;
            return this;
        }

        public Builder setTintColor(@ColorInt int color)
        {
            this.tintColor = color;
            return this;
        }
    }

    private String iconType;
    private String text;

    private int tintColor;

    /**
     * Result of getBitmap; it is redrawn only when this is null or the bitmap has been recycled.
     */
    private Bitmap cachedBitmap;
    /**
     * Position of the text layouts inside the marker, directly below the pin; null when there is
     * no text.
     */
    private Rect calloutBounds;

    /**
     * Two layouts over the same text and width: the outline is a stroked copy drawn first, and the
     * fill is drawn over it to give the text a border. Both are null together when the text is
     * empty.
     */
    private StaticLayout outlineLayout;
    private StaticLayout fillLayout;
    private final Drawable backingDrawable;

    private Drawable iconDrawable;

    private final int borderSize;
    private final int outlineColor;
    private final int textFillColor;

    private final float maxTextWidth;
    private final float textSize;

    /**
     * Shared by all instances and loaded from the context of the first marker constructed.
     */
    private static Typeface semiBoldTypeface;

    private void layoutComponents()
    {
        // Returns early while there is no icon. The constructor calls setText before setIconType,
        // so the first full layout happens in setIconType.
        if (iconDrawable == null) {
            return;
        }

        // Worked example: a 40x50 backing with an 80x20 callout gives total bounds of 80x70 and an
        // anchor y of 20/70 + 0.05, about 0.34.
        Rect bounds = new Rect(0, 0, backingDrawable.getIntrinsicWidth(), backingDrawable.getIntrinsicHeight());
        if (fillLayout != null) {
            // The callout starts at the left edge, just below the pin. Its width is never less
            // than the backing width because setText clamps it.
            calloutBounds = new Rect(0, bounds.bottom, outlineLayout.getWidth(), bounds.bottom + outlineLayout.getHeight());
            bounds.union(calloutBounds);
            setAnchor(0.5f, calloutBounds.height() / (float) bounds.height() + 0.05f);
        } else {
            calloutBounds = null;
            setAnchor(0.5f, 0.05f);
        }


        Rect bodyBounds = new Rect(0, 0, backingDrawable.getIntrinsicWidth(), backingDrawable.getIntrinsicHeight());
        // Centers the pin over a wider callout; with widths of 80 and 40, the body moves right by
        // 20.
        if (bounds.width() > bodyBounds.width()) {
            bodyBounds.offset((int) ((bounds.width() - bodyBounds.width()) / 2.0f), 0);
        }

        Rect iconBounds = new Rect();
        // The icon area is a square as wide as the backing, at its top, inset by 18.75% on each
        // side; a 40-wide backing leaves a 25x25 area starting at 7.5, 7.5.
        RectF rect = new RectF(0, 0, backingDrawable.getIntrinsicWidth(), backingDrawable.getIntrinsicWidth());

        rect.inset(rect.width() * 0.1875f, rect.width() * 0.1875f);
        rect.offset(bodyBounds.left, 0);

        RectF iconRect = new RectF(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
        Matrix m = new Matrix();
        // CENTER scaling keeps the icon's aspect ratio and centers it in the square; roundOut then
        // enlarges the result to whole pixels.
        m.setRectToRect(iconRect, rect, Matrix.ScaleToFit.CENTER);
        m.mapRect(iconRect);
        iconRect.roundOut(iconBounds);

        this.backingDrawable.setBounds(bodyBounds);
        this.iconDrawable.setBounds(iconBounds);
        // Adds twice the border size on every side; getBitmap shifts all drawing by the same
        // 2*borderSize, which leaves room for the text outline stroke.
        setSize(bounds.width() + borderSize * 4, bounds.height() + borderSize * 4);
    }

    @Override
    public boolean canBeSelected()
    {
        return false;
    }

    @Override
    public Bitmap getBitmap() {
        if (cachedBitmap == null || cachedBitmap.isRecycled()) {
            int[] mSize = getSize();
            final Bitmap bmp = Bitmap.createBitmap(mSize[0], mSize[1], Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bmp);
            c.save();

            c.translate(borderSize * 2, borderSize * 2);
            // The order matters: the backing first, the icon over it, then the outline before the
            // fill so that the fill sits on top of the stroke.
            backingDrawable.draw(c);

            iconDrawable.draw(c);

            if (fillLayout != null) {
                c.save();
                // Text layouts draw from their own origin, so the canvas is moved to the callout's
                // corner and restored afterwards.
                c.translate(calloutBounds.left, calloutBounds.top);
                outlineLayout.draw(c);
                fillLayout.draw(c);
                c.restore();
            }

            c.restore();
            cachedBitmap = bmp;
        }
        return cachedBitmap;
    }

    public String getIconType()
    {
        return iconType;
    }

    public String getText()
    {
        return text;
    }

    public int getTintColor()
    {
        return tintColor;
    }

    public void setIconType(Context context, String type, int iconId)
    {
        this.iconType = type;

        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(1200);

        // Disabled markers ignore the given type and id and use the generic glyph in translucent
        // white (alpha 0x66); iconType is also rewritten to generic.
        if (isDisabled()) {
            paint.setColor(0x66FFFFFF);
            this.iconType = "generic";
            this.iconDrawable = new MeridianIconDrawable(context, paint, MeridianIconDrawable.TypeHandler.getStringForType(this.iconType));
        } else if (iconId > 0) {
            this.iconDrawable = ResourcesCompat.getDrawable(context.getResources(), iconId, null);
        } else {
            String str = MeridianIconDrawable.TypeHandler.getStringForType(type);
            // Unknown types fall back to the generic glyph, so the icon is never left null on this
            // path.
            if (str == null) {
                str = MeridianIconDrawable.TypeHandler.getStringForType("generic");
            }
            this.iconDrawable = new MeridianIconDrawable(context, paint, str);
        }

        layoutComponents();
        // No invalidation is requested before the first bitmap has been drawn, which is the case
        // during construction.
        if (cachedBitmap != null) {
            invalidate(true);
        }
    }

    public void setText(String text)
    {
        this.text = text;

        // Null or empty text clears both layouts, which removes the callout from the next layout
        // pass.
        if (!Strings.isNullOrEmpty(text)) {
            TextPaint outlinePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
            outlinePaint.setTextSize(textSize);
            outlinePaint.setTypeface(semiBoldTypeface);
            outlinePaint.setStyle(Paint.Style.STROKE);
            outlinePaint.setStrokeJoin(Paint.Join.ROUND);
            // The stroke is centered on the glyph edges, so a width of 2*borderSize reaches
            // borderSize outside each glyph.
            outlinePaint.setStrokeWidth(borderSize * 2);
            outlinePaint.setColor(outlineColor);

            // Text width is kept between the pin's width and the maximum text width
            int w = (int) MathUtil.clamp((int) Math.ceil(outlinePaint.measureText(text)), backingDrawable.getIntrinsicWidth(), maxTextWidth);

            // Example: with a 40px backing and a 120px maximum, text measuring 30px gets a width
            // of 40, while text measuring 200px gets 120 and wraps onto more lines.
            StaticLayout.Builder b = StaticLayout.Builder.obtain(text, 0, text.length(), outlinePaint, w);
            b.setBreakStrategy(Layout.BREAK_STRATEGY_HIGH_QUALITY);
            b.setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_FULL);
            b.setAlignment(Layout.Alignment.ALIGN_CENTER);
            b.setLineSpacing(0, 1.0f);
            b.setIncludePad(true);

            this.outlineLayout = b.build();

            TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
            textPaint.setTextSize(textSize);
            textPaint.setTypeface(semiBoldTypeface);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(textFillColor);

            // Uses the same text, width and break settings as the outline, so both layouts break
            // lines identically and the fill lands exactly on the stroke.
            b = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, w);
            b.setBreakStrategy(Layout.BREAK_STRATEGY_HIGH_QUALITY);
            b.setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_FULL);
            b.setAlignment(Layout.Alignment.ALIGN_CENTER);
            b.setLineSpacing(0, 1.0f);
            b.setIncludePad(true);

            this.fillLayout = b.build();
        } else {
            this.outlineLayout = null;
            this.fillLayout = null;
        }

        layoutComponents();
        if (cachedBitmap != null) {
            invalidate(true);
        }
    }

    public void setTintColor(int tintColor)
    {
        this.tintColor = tintColor;
        // SRC_IN replaces the backing's colors with the tint while keeping the backing's alpha
        // shape.
        backingDrawable.setColorFilter(new BlendModeColorFilter(this.tintColor, BlendMode.SRC_IN));
        if (cachedBitmap != null) {
            invalidate(true);
        }
    }

    private SelectedPinMarker(
            Context context,
            float x, float y,
            @ColorInt int tintColor,
            String type, @DrawableRes int iconId,
            String text, String name,
            boolean disabled
    )
    {
        super(x, y, 0.5f, 0.05f);
        // Every instance gets the largest possible weight and no callout, whatever the builder
        // input.
        super.setWeight(Float.MAX_VALUE);
        super.setShowsCallout(false);
        super.setName(name);
        super.setDisabled(disabled);
        if (disabled) {
            // Disabled pins get the mr_disabled_text string as their details.
            super.setDetails(context.getString(R.string.mr_disabled_text));
        }

        if (semiBoldTypeface == null) {
            semiBoldTypeface = FontUtil.getSemiBoldFont(context);
        }

        // Disabled pins use the disabled tint for both the label fill and the backing, and ignore
        // the builder's tint.
        if (isDisabled()) {
            this.textFillColor = ContextCompat.getColor(context, R.color.mr_disabled_tint);
        } else {
            this.textFillColor = ContextCompat.getColor(context, R.color.mr_placemark_text_tint);
        }
        this.outlineColor = ContextCompat.getColor(context, R.color.mr_placemark_outline_tint);

        // These are dimension pixel sizes, so textSize, borderSize and maxTextWidth are all in
        // pixels.
        this.textSize = context.getResources().getDimensionPixelSize(R.dimen.mr_placemark_pin_font_size);

        this.borderSize = context.getResources().getDimensionPixelSize(R.dimen.mr_placemark_border_size);
        this.maxTextWidth = context.getResources().getDimensionPixelSize(R.dimen.mr_placemark_pin_text_max_width);

        // Must be loaded before the setters below, because each of them reads backingDrawable.
        this.backingDrawable = ContextCompat.getDrawable(context, R.drawable.mr_pin_marker_backing);

        if (isDisabled()) {
            setTintColor(ContextCompat.getColor(context, R.color.mr_disabled_tint));
        } else {
            setTintColor(tintColor);
        }
        // setText runs before setIconType. Its layoutComponents call returns early while the icon
        // is null, and setIconType then lays out with the text already measured.
        setText(text);
        setIconType(context, type, iconId);
    }
}
