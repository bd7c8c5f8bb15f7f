/*
 * Holds display settings for drawing a placemark as a map icon: drawable resource, icon background
 * color, padding, text label visibility, label color and label size. The only way to get an
 * instance is fromPlacemark, which seeds both colors from the placemark's color and sets a text
 * size of 12. Setters then change single values. Getters return the stored values, except padding,
 * where a negative value falls back to 4.
 */
package com.valrorio.meridian.maps;

import com.valrorio.meridian.editor.Placemark;
import com.valrorio.meridian.internal.util.Dev;

import java.io.Serializable;

/**
 * A class used to define the look and behavior of a {@link com.valrorio.meridian.editor.Placemark}
 * on the map (as an icon).
 */
public class PlacemarkMarkerOptions implements Serializable
{
    /**
     * Drawable resource id; stays 0 until setIcon is called.
     */
    private int icon;
    /**
     * -1 marks padding as unset; getIconPadding turns any negative value into 4.
     */
    private int iconPadding = -1;
    private boolean showsTextOnMap = true;
    private int iconColor;
    private int textColor;
    private float textSize;

    private PlacemarkMarkerOptions(Placemark placemark)
    {
        // With a null placemark, both colors and the text size stay 0 rather than taking the
        // placemark color and 12; only padding and the label flag keep their defaults.
        if (placemark != null) {
            iconColor = placemark.getColor();
            textColor = placemark.getColor();
            textSize = 12;
        }
    }

    public static PlacemarkMarkerOptions fromPlacemark(Placemark placemark)
    {
        return new PlacemarkMarkerOptions(placemark);
    }

    /**
     * The resource id of the drawable used for the icon on the map.
     *
     * @return The resource id for the drawable.
     */
    public int getIcon()
    {
        return icon;
    }

    /**
     * The color displayed behind the icon on the map.
     *
     * @return The color of the icon
     */
    public int getIconColor()
    {
        return iconColor;
    }

    /**
     * The padding surrounding the icon. Defaults to 4 when no padding has been set.
     *
     * @return The padding.
     */
    public int getIconPadding()
    {
        // Example: the default -1 returns 4, setIconPadding(0) returns 0, and setIconPadding(-3)
        // returns 4 again.
        if (iconPadding >= 0) {
            return iconPadding;
        } else {
            return 4;
        }
    }

    /**
     * The color of the text label placed under the placemark.
     *
     * @return The color of the text.
     */
    public int getTextColor()
    {
        return textColor;
    }

    /**
     * The size of the text label under the placemark.
     *
     * @return The size of the text.
     */
    public float getTextSize()
    {
        return textSize;
    }

    /**
     * Sets the icon used on the map.
     *
     * @param resId The resource ID of the drawable
     */
    public void setIcon(int resId)
    {
        this.icon = resId;
    }


    /**
     * Sets the color of the icon's background
     *
     * @param color The color of the icon
     */
    public void setIconColor(int color)
    {
        this.iconColor = color;
    }

    /**
     * The padding surrounding the icon.
     *
     * @param padding The padding
     */
    public void setIconPadding(int padding)
    {
        this.iconPadding = padding;
    }

    /**
     * Whether to display the name of the placemark as a text label on the map near the placemark's icon.
     *
     * @param show Whether to show the label.
     */
    public void setShowsTextOnMap(boolean show)
    {
        this.showsTextOnMap = show;
    }

    /**
     * Sets the color of the text label for the marker.
     *
     * @param color The color of the text
     */
    public void setTextColor(int color)
    {
        this.textColor = color;
    }

    /**
     * Sets the size of the text for the text label, converting it from pixels to DP.
     *
     * @param sizeInPixels The size of the text
     */
    public void setTextSize(float sizeInPixels)
    {

        // The int cast drops the fractional part before Dev.get().pixToDp is applied, so 14.9 and
        // 14.0 give the same size; the stored value uses the same unit that setTextSizeInDP
        // writes.
        this.textSize = Dev.get().pixToDp((int) sizeInPixels);
    }

    /**
     * Sets the size of the text for the text label.
     *
     * @param sizeInDP The size of the text
     */
    public void setTextSizeInDP(float sizeInDP) {

        this.textSize = sizeInDP;
    }

    /**
     * Whether or not to show the name of the marker as a text label under the icon on the map.
     *
     * @return Whether to show the label.
     */
    public boolean showsTextOnMap()
    {
        return showsTextOnMap;
    }

}
