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

import androidx.core.content.ContextCompat;

import com.valrorio.meridian.ResourceIds;
import com.valrorio.meridian.editor.Placemark;
import com.valrorio.meridian.internal.util.Dev;
import com.valrorio.meridian.internal.util.FontUtil;
import com.valrorio.meridian.util.Strings;
import com.valrorio.meridian.views.MeridianIconDrawable;

import com.valrorio.meridian.maps.WidthClamp;

/**
 * A Marker representing a placemark.
 */
public class FlatPlacemarkMarker extends Marker {
    private static Typeface semiBoldTypeface;
    private static Typeface boldTypeface;

    private final int textColor;
    private final int labelTextColor;
    private final int outlineColor;
    private final float maxTextWidth;

    private final int borderSize;
    private final Drawable backingDrawable;
    private boolean initialized;

    private MeridianIconDrawable iconDrawable;

    private float textSize;

    private StaticLayout textFillLayout;
    private StaticLayout textStrokeLayout;
    private StaticLayout labelFillLayout;
    private StaticLayout labelStrokeLayout;

    private Rect textBounds;

    private String iconType, text, placemarkId;

    private int tintColor;

    private Bitmap cachedBitmap;

    /**
     * Lays out the marker: the backing drawable goes at the top, the text goes directly below it,
     * and the icon is fitted inside the backing. It returns early until the constructor sets
     * initialized, so setTintColor, setText and setIconType can run during construction without
     * laying out a half-built marker. The constructor then calls this once at the end.
     */
    private void updateLayout() {
        if (!initialized) return;

        Rect bounds = new Rect();

        if (iconDrawable != null) {
            bounds.union(
                    0,
                    0,
                    backingDrawable.getIntrinsicWidth(),
                    backingDrawable.getIntrinsicHeight());
        }

        int width = 0;
        int height = 0;

        textBounds = null;

        // First calculate text dimensions, and offset the base bounds accordingly.
        if (iconDrawable == null && labelFillLayout != null) {
            // Without an icon, the bold label layouts set the text size; with an icon, the
            // semi-bold text layouts do. Each stroke/fill pair shares one width and text size, so
            // the stroke layout alone gives the size.
            width = labelStrokeLayout.getWidth();
            height = labelStrokeLayout.getHeight();
        } else if (textFillLayout != null && textStrokeLayout != null) {
            width = textStrokeLayout.getWidth();
            height = textStrokeLayout.getHeight();
        }

        if ((height > 0) && (width > 0)) {
            // The text rectangle starts at bounds.bottom. That is directly under the backing
            // drawable, or at 0 when there is no icon and bounds is still empty.
            textBounds = new Rect(0, bounds.bottom, width, bounds.bottom + height);
            bounds.union(textBounds);
        }

        if (iconDrawable != null) {
            // Consider what position the backing drawable is in.
            Rect backingBounds = new Rect(
                    0, 0,
                    backingDrawable.getIntrinsicWidth(),
                    backingDrawable.getIntrinsicHeight());

            // If the text is wider than the backing drawable, center the drawable horizontally.
            if (bounds.width() > backingBounds.width()) {
                // Example: bounds 120 px wide and backing 80 px wide gives an offset of 20, so the
                // backing sits centred over the text.
                backingBounds.offset((int) ((bounds.width() - backingBounds.width()) / 2.0f), 0);
            }

            // Calculate intrinsic bounds within backing drawable.
            Matrix fitToBacking = new Matrix();
            RectF iconRectF = new RectF();
            Rect iconBounds = new Rect();
            // The icon box is square, and both sides come from the backing's intrinsic width.
            RectF backingRectF = new RectF(0, 0, backingDrawable.getIntrinsicWidth(), backingDrawable.getIntrinsicWidth());
            // The box is inset by 18.75% of its width on every side, which leaves 62.5% for the
            // icon. Example: a 64 px backing is inset 12 px per side, giving a 40 px box.
            backingRectF.inset(backingRectF.width() * 0.1875f, backingRectF.width() * 0.1875f);
            backingRectF.offset(backingBounds.left, backingBounds.top);
            iconRectF.set(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());

            // CENTER keeps the icon's aspect ratio and centres it in the box. roundOut then grows
            // the result to whole pixels so the icon is not cut short by rounding.
            fitToBacking.setRectToRect(iconRectF, backingRectF, Matrix.ScaleToFit.CENTER);
            fitToBacking.mapRect(iconRectF);
            iconRectF.roundOut(iconBounds);

            // Set icon & backing bounds.
            backingDrawable.setBounds(backingBounds);
            iconDrawable.setBounds(iconBounds);
        }

        if (iconDrawable != null && textBounds != null) {
            // Half the backing height as a fraction of the whole laid-out height. Example: backing
            // 80 and bounds height 120 give 40 / 120 ≈ 0.333, so the anchor y is ≈ 0.667.
            float localOffset = backingDrawable.getIntrinsicHeight() / 2.0f / bounds.height();
            this.setAnchor(0.5f, 1.0f - localOffset);
        } else {
            // Icon-only or text-only markers are anchored at their centre.
            this.setAnchor(0.5f, 0.5f);
        }

        // Adds 2 * borderSize of padding on each side. This leaves room for the text outline,
        // whose stroke width is 2 * borderSize, and it must match the translate in getBitmap.
        this.setSize(bounds.width() + (borderSize * 4), bounds.height() + (borderSize * 4));
    }

    @Override
    public Bitmap getBitmap() {
        // The bitmap is drawn once and reused. It is redrawn only when it is null or has been
        // recycled, so the setters call invalidate(true) after changing what it shows.
        if ((cachedBitmap == null) || cachedBitmap.isRecycled()) {
            int[] size = this.getSize();
            // When both dimensions are zero or less, no bitmap is created and the current cache
            // (null or recycled) is returned as is.
            if (size[0] <= 0 && size[1] <= 0) return cachedBitmap;
            try {
                cachedBitmap = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
            } catch (Exception | OutOfMemoryError e) {
                return null;
            }
            Canvas canvas = new Canvas(cachedBitmap);
            canvas.save();
            // Moves past the padding that updateLayout added to the size.
            canvas.translate(2 * this.borderSize, 2 * this.borderSize);
            if (iconDrawable != null) {
                // The backing is drawn before the icon so the icon appears on top of it.
                backingDrawable.draw(canvas);
                iconDrawable.draw(canvas);
                if (textFillLayout != null) {
                    canvas.save();
                    canvas.translate(textBounds.left, textBounds.top);
                    // The stroke is drawn before the fill, so the fill covers the inner half of
                    // the outline and only a border around each glyph stays visible.
                    textStrokeLayout.draw(canvas);
                    textFillLayout.draw(canvas);
                    canvas.restore();
                }
            } else if (labelFillLayout != null) {
                canvas.save();
                canvas.translate(textBounds.left, textBounds.top);
                labelStrokeLayout.draw(canvas);
                labelFillLayout.draw(canvas);
                canvas.restore();
            }

            canvas.restore();
        }
        //noinspection ConstantConditions
        return cachedBitmap;
    }

    /**
     * Get the icon type of the placemark marker
     *
     * @return the icon type of the marker
     */
    public String getIconType() {
        return iconType;
    }

    /**
     * Get the placemark id of a placemark
     *
     * @return the placemark's id
     */
    public String getPlacemarkId() {
        return placemarkId;
    }

    /**
     * Get the text for this marker
     *
     * @return the markers text
     */
    public String getText() {
        return text;
    }

    /**
     * Get the tint color associated with this marker
     *
     * @return the associated tint color
     */
    public int getTintColor() {
        return tintColor;
    }

    /**
     * Set the icon to be displayed on the flat placemark
     *
     * @param iconType The string associated with the covered
     *                 {@link com.valrorio.meridian.views.MeridianIconDrawable.TypeHandler}
     */
    public void setIconType(Context context, String iconType) {
        // Replaces the icon drawable and lays out again. A disabled marker stores "generic" as its
        // type and draws in translucent white (alpha 0x66).
        this.iconType = iconType;

        // Set args for vector drawable.
        TextPaint iconPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        iconPaint.setColor(Color.WHITE);

        iconPaint.setTextSize(1200);

        if (isDisabled()) {
            this.iconType = "generic";
            iconPaint.setColor(0x66FFFFFF);
        }

        // The lookup uses the field, which holds "generic" for a disabled marker.
        String localIconType =
                com.valrorio.meridian.views.MeridianIconDrawable.TypeHandler.getStringForType(this.iconType);

        // If type is null, there should be no icon drawable present.
        if (localIconType == null) {
            iconDrawable = null;
        } else {
            iconDrawable = new MeridianIconDrawable(
                    context,
                    iconPaint,
                    localIconType);
        }

        updateLayout();
        // If no bitmap has been drawn yet, the first getBitmap call draws the current state, so
        // nothing needs to be invalidated.
        if (cachedBitmap != null) {
            this.invalidate(true);
        }
    }

    /**
     * Set the placemark id to be associated with this marker
     *
     * @param placemarkId the placemark id to be associated with this marker
     */
    public void setPlacemarkId(String placemarkId) {
        this.placemarkId = placemarkId;
    }

    /**
     * Set the text for this marker
     *
     * @param text the text to be set
     */
    public void setText(String text) {
        // Builds two pairs of layouts from the same text. Semi-bold stroke and fill are used under
        // an icon; bold stroke and fill are used for an icon-less label. Null or empty text leaves
        // the text layouts and labelFillLayout null.
        this.text = text;
        // labelStrokeLayout is not reset here. updateLayout and getBitmap test labelFillLayout
        // before using it, so that field must stay in step with the text.
        textFillLayout = textStrokeLayout = labelFillLayout = null;
        if (!Strings.isNullOrEmpty(text)) {

            @SuppressWarnings("ConstantConditions")
            TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
            textPaint.setTextSize(textSize);
            textPaint.setTypeface(semiBoldTypeface);
            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setStrokeWidth(2 * borderSize);
            textPaint.setStrokeJoin(Paint.Join.ROUND);
            textPaint.setColor(outlineColor);

            // Width is measured as a single line with the stroke paint, so the outline is
            // included. It is then limited using the backing width and maxTextWidth, and longer
            // text wraps within that width.
            int textWidth = (int) Math.ceil(textPaint.measureText(text));

            textWidth = (int) WidthClamp.clamp(
                    textWidth,
                    backingDrawable.getIntrinsicWidth(),
                    maxTextWidth);

            textStrokeLayout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, textWidth)
                    .setBreakStrategy(Layout.BREAK_STRATEGY_HIGH_QUALITY)
                    .setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_FULL)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .setLineSpacing(0, 1.0f)
                    .setIncludePad(true)
                    .build();

            // The fill layout reuses the stroke layout's width so both break lines at the same
            // places and overlay exactly.
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
            textPaint.setTextSize(textSize);
            textPaint.setTypeface(semiBoldTypeface);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(textColor);

            textFillLayout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, textWidth)
                    .setBreakStrategy(Layout.BREAK_STRATEGY_HIGH_QUALITY)
                    .setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_FULL)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .setLineSpacing(0, 1.0f)
                    .setIncludePad(true)
                    .build();

            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
            textPaint.setTextSize(textSize);
            textPaint.setTypeface(boldTypeface);
            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setStrokeWidth(2 * borderSize);
            textPaint.setStrokeJoin(Paint.Join.ROUND);
            textPaint.setColor(outlineColor);


            // Measured again because the bold typeface gives different glyph widths.
            textWidth = (int) Math.ceil(textPaint.measureText(text));

            textWidth = (int) WidthClamp.clamp(
                    textWidth,
                    backingDrawable.getIntrinsicWidth(),
                    maxTextWidth);

            labelStrokeLayout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, textWidth)
                    .setBreakStrategy(Layout.BREAK_STRATEGY_HIGH_QUALITY)
                    .setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_FULL)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .setLineSpacing(0, 1.0f)
                    .setIncludePad(true)
                    .build();

            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
            textPaint.setTextSize(textSize);
            textPaint.setTypeface(boldTypeface);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(labelTextColor);

            labelFillLayout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, textWidth)
                    .setBreakStrategy(Layout.BREAK_STRATEGY_HIGH_QUALITY)
                    .setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_FULL)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .setLineSpacing(0, 1.0f)
                    .setIncludePad(true)
                    .build();
        }

        updateLayout();

        if (cachedBitmap != null) {
            this.invalidate(true);
        }
    }

    /**
     * Set the color by which the marker will be "tinted."
     *
     * @param colorFilter The tint to apply
     */
    public void setTintColor(int colorFilter) {
        // SRC_IN paints the tint over the backing's opaque pixels and keeps its alpha shape. The
        // raw value is stored even when the constructor passes the disabled tint.
        this.tintColor = colorFilter;
        backingDrawable.setColorFilter(
                new BlendModeColorFilter(colorFilter, BlendMode.SRC_IN));

        if (cachedBitmap != null) {
            this.invalidate(true);
        }
    }

    /**
     * A Simple Builder class to facilitate the construction of FlatPlacemarkMarkers
     */
    public static class Builder {
        private final Context context;
        private boolean disabled;
        private float positionX = 0, positionY = 0;
        private Integer tintColor = null;
        private String iconType = null, text = null, name = null, placemarkId = null;
        private float textSize = 0;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Construct the {@link FlatPlacemarkMarker} object associated with this builder
         *
         * @return a properly initialized placemark marker
         */
        public FlatPlacemarkMarker build() {
            // The resource tint is used only when neither setTintColor nor setPlacemark supplied a
            // color.
            if (tintColor == null) {
                    this.tintColor = ContextCompat.getColor(context, ResourceIds.color.mr_placemark_tint);
            }
            return new FlatPlacemarkMarker(context, positionX, positionY, tintColor, iconType, text, name, placemarkId, disabled, textSize);
        }

        /**
         * Set whether the marker should be styled as disabled. Will override any tint. Default false.
         *
         * @param disabled the disabled state
         * @return the builder (for chaining)
         */
        public Builder setDisabled(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        /**
         * Associated a given placemark type to the builder
         *
         * @param type the placemark type to be associated with this placemark marker
         * @return the builder (for chaining)
         */
        public Builder setIconType(String type) {
            this.iconType = type;
            return this;
        }

        /**
         * Set the name for the placemark marker
         *
         * @param name the name to be assigned to the placemark marker
         * @return the builder (for chaining)
         */
        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * Set all properties of this marker to values of the supplied placemark
         *
         * @param placemark the values of this placemark will override associated
         *                  builder values
         * @return the builder (for chaining purposes)
         */
        @SuppressWarnings("SameReturnValue")
        public Builder setPlacemark(Placemark placemark) {
            // A null placemark leaves every builder value unchanged.
            if (placemark != null) {
                this.positionX = placemark.getX();
                this.positionY = placemark.getY();
                this.tintColor = placemark.getColor();
                this.iconType = placemark.getType();
                this.disabled = placemark.isDisabled();
                this.placemarkId = placemark.getKey().getId();
                this.text = placemark.getName();
                //noinspection ConstantConditions
                this.name = Strings.isNullOrEmpty(text) ? placemark.getTypeName() : text;
                // Types starting with "label_" show their text in upper case. The name was
                // assigned just above, so it keeps the original case.
                if (!Strings.isNullOrEmpty(placemark.getType()) && placemark.getType().startsWith("label_")) {
                    if (text != null) {
                        text = text.toUpperCase();
                    }
                }
            }
            return this;
        }

        /**
         * Set the position (in map coordinates) of the placemark marker
         *
         * @param x The x position value
         * @param y The y position value
         * @return the builder
         */
        public Builder setPosition(float x, float y) {
            this.positionX = x;
            this.positionY = y;
            return this;
        }

        /**
         * Set text to be attached to the marker
         *
         * @param text the text to be attached to the marker
         * @return the builder (for chaining purposes)
         */
        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        /**
         * Sets the text display size for this marker. If not supplied, the default font size will
         * be used.
         *
         * @param textSize the dp for the text on the markers. If 0 the default will be used.
         * @return the builder (for chaining purposes)
         */
        public Builder setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        /**
         * Set the color associated with this marker
         *
         * @param color the color to be set
         * @return the builder (for chaining)
         */
        @SuppressWarnings("UnusedReturnValue")
        public Builder setTintColor(int color) {
            this.tintColor = color;
            return this;
        }
    }

    /**
     * Colors, text size, border size, max width and the backing drawable must all be set before
     * setTintColor and setText run, because both read them. updateLayout does nothing until
     * initialized is set at the end.
     */
    private FlatPlacemarkMarker(
            Context context,
            float positionX,
            float positionY,
            int tintColor,
            String type,
            String text,
            String name,
            String placemarkId,
            boolean disabled,
            float textSize) {

        super(positionX, positionY, 0.5f, 0.5f);
        this.setCollision(true);
        this.setName(name);
        this.setDisabled(disabled);
        this.placemarkId = placemarkId;

        if (disabled) {
            this.setDetails(context.getString(ResourceIds.string.mr_disabled_text));
        }

        // The typefaces are static and loaded by the first marker built, then shared by all later
        // markers.
        if (semiBoldTypeface == null) {
            semiBoldTypeface = FontUtil.getSemiBoldFont(context);
        }

        if (boldTypeface == null) {
            boldTypeface = FontUtil.getBoldFont(context);
        }

        if(disabled) {
            this.textColor = ContextCompat.getColor(context, ResourceIds.color.mr_disabled_tint);
        } else {
            this.textColor = ContextCompat.getColor(context, ResourceIds.color.mr_placemark_text_tint);
        }
        this.labelTextColor = ContextCompat.getColor(context, ResourceIds.color.mr_placemark_label_text_tint);
        this.outlineColor = ContextCompat.getColor(context, ResourceIds.color.mr_placemark_outline_tint);

        // A nonzero size is in dp and is converted to pixels. Zero selects the resource size,
        // which is already in pixels.
        if (textSize != 0) {
            this.textSize = Dev.get().dpToPix(textSize);
        } else {
            this.textSize = context.getResources().getDimensionPixelSize(ResourceIds.dimen.mr_placemark_font_size);
        }

        this.borderSize = context.getResources().getDimensionPixelSize(ResourceIds.dimen.mr_placemark_border_size);
        this.maxTextWidth = (float) context.getResources().getDimensionPixelSize(ResourceIds.dimen.mr_placemark_text_max_width);
        this.backingDrawable = ContextCompat.getDrawable(context, ResourceIds.drawable.mr_marker_backing);

        if(disabled) {
            setTintColor(ContextCompat.getColor(context, ResourceIds.color.mr_disabled_tint));
        } else {
            setTintColor(tintColor);
        }

        setText(text);
        setIconType(context, type);

        this.initialized = true;
        updateLayout();
    }
}
