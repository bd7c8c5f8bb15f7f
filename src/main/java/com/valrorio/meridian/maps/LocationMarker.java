package com.valrorio.meridian.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.valrorio.meridian.ResourceIds;

/**
 * A marker representing the user's location, colored and named depending on the user's state.
 */
public class LocationMarker extends Marker {
    private static final int WHITE_COLOR = Color.parseColor("#FFFFFFFF");
    /**
     * The outline paint is static and shared by every LocationMarker; the constructor reconfigures
     * it. The fill paint belongs to each instance, so its state color does not affect others.
     */
    private static final Paint outlinePaint;
    private final Paint fillPaint = new Paint();

    private final int defaultBluetoothColor = Color.parseColor("#FF157dfb");
    private final int defaultGpsColor = Color.argb(255, 0, 255, 0);
    private final int defaultWifiColor = Color.argb(255, 255, 117, 24);
    private final int defaultSimulatedColor = Color.argb(255, 255, 0, 255);
    private final int defaultOldColor = Color.argb(255, 175, 175, 175);

    private int bluetoothColor = defaultBluetoothColor;
    private int gpsColor = defaultGpsColor;
    private int simulatedColor = defaultSimulatedColor;
    private int oldColor = defaultOldColor;
    private int wifiColor = defaultWifiColor;

    /**
     * Enum representing possible states of the user locator
     */
    public enum State {
        /**
         * The user's location was most recently received by a bluetooth beacon
         */
        BLUETOOTH,
        /**
         * The user's location was most recently received from a gps event
         */
        GPS,
        /**
         * The user's location was most recently received by wireless access point
         */
        WIFI,
        /**
         * The user's location is currently set to simulated
         */
        SIMULATED,
        /**
         * The user's location is from a previous event and may not still be valid
         */
        OLD
    }

    public LocationMarker(Context context, State state) {
        super(0, 0);
        // Only OLD uses the last-location string. Other states take the same label that
        // setState would give them.
        if (state == State.OLD) {
            this.setName(context.getString(ResourceIds.string.mr_location_last_location));
        } else {
            this.updateName(context, state);
        }
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setColor(WHITE_COLOR);
        outlinePaint.setShadowLayer(4.0f, 0.0f, 0.0f, Color.DKGRAY);

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        fillPaint.setColor(this.colorForState(state));

        // The diameter is about 1/8.5 inch, rounded up to an even pixel count. Example: xdpi 320
        // gives 37.6, then 38.
        int size = (int) Math.ceil(context.getResources().getDisplayMetrics().xdpi / 8.5);
        if (size % 2 != 0) {
            size++;
        }
        this.setSize(size, size);

        // The outline is size / 9.5 rounded up, at least 2, and made even. Example: size 38 gives
        // 4.
        float outlineSize = (int) Math.max(Math.ceil(this.getSize()[0] / 9.5d), 2d);
        if (outlineSize % 2 != 0) {
            outlineSize++;
        }
        outlinePaint.setStrokeWidth(outlineSize);
    }

    private void updateName(Context context, State state) {
        switch (state) {
            case BLUETOOTH:
                this.setName(context.getString(ResourceIds.string.mr_location_current_location, context.getString(ResourceIds.string.mr_bluetooth)));
                break;
            case WIFI:
                this.setName(context.getString(ResourceIds.string.mr_location_current_location, context.getString(ResourceIds.string.mr_wifi)));
                break;
            case SIMULATED:
                this.setName(context.getString(ResourceIds.string.mr_location_simulated_location));
                break;
            case OLD:
                this.setName(context.getString(ResourceIds.string.mr_location_last_location));
                break;
            case GPS:
                this.setName(context.getString(ResourceIds.string.mr_location_current_location, state.toString()));
                break;
        }
    }

    @Override
    public boolean canBeSelected() {
        return false;
    }

    /**
     * If a custom color is set, revert back to the default
     *
     * @param state the user's state to apply the custom color to
     */
    public void clearCustomColor(State state) {
        switch (state) {
            case BLUETOOTH:
                this.bluetoothColor = this.defaultBluetoothColor;
                break;
            case WIFI:
                this.wifiColor = this.defaultWifiColor;
                break;
            case SIMULATED:
                this.simulatedColor = this.defaultSimulatedColor;
                break;
            case OLD:
                this.oldColor = this.defaultOldColor;
                break;
            case GPS:
                this.gpsColor = this.defaultGpsColor;
                break;
        }
    }

    /**
     * Check what the color of a particular state is
     * @param state the state to check color for
     * @return the color associated with the state
     */
    public int colorForState(State state) {
        switch (state) {
            case BLUETOOTH:
                return this.bluetoothColor;
            case WIFI:
                return this.wifiColor;
            case SIMULATED:
                return this.simulatedColor;
            case OLD:
                return this.oldColor;
            case GPS:
                return this.gpsColor;
            default:
                return this.defaultOldColor;
        }
    }

    @Override
    public Bitmap getBitmap() {
        int[] size = this.getSize();
        // A new bitmap is created on every call; nothing is cached.
        Bitmap dest = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
        // Circles are laid out within size - 2. Example: size 38 and stroke 4 give centre 18,
        // outline radius 15.5 and fill radius 13.5, so the fill ends where the stroke's inner edge
        // lies.
        size[0] = size[0] - 2;
        size[1] = size[1] - 2;
        Canvas canvas = new Canvas(dest);
        canvas.drawCircle(size[0] / 2.0f, size[1] / 2.0f, size[0] / 2.0f - outlinePaint.getStrokeWidth() / 2.0f - 0.5f, outlinePaint);
        canvas.drawCircle(size[0] / 2.0f, size[1] / 2.0f, size[0] / 2.0f - outlinePaint.getStrokeWidth() - 0.5f, fillPaint);
        return dest;
    }

    /**
     * Set colors of specific states to something that isn't their default
     *
     * @param state the user's state to apply the custom color to
     * @param color the color to apply
     */
    public void setCustomColor(State state, int color) {
        switch (state) {
            case BLUETOOTH:
                this.bluetoothColor = color;
                break;
            case WIFI:
                this.wifiColor = color;
                break;
            case SIMULATED:
                this.simulatedColor = color;
                break;
            case OLD:
                this.oldColor = color;
                break;
            case GPS:
                this.gpsColor = color;
                break;
        }
    }

    /**
     * Set the user's state
     * @param context the context used to resolve the marker's name
     * @param state the current state of the user
     */
    public void setState(Context context, State state) {
        // This changes this marker's fill paint, then invalidates the marker so it is redrawn with
        // the new color.
        fillPaint.setColor(this.colorForState(state));
        this.updateName(context, state);

        // Force redraw of marker on map
        this.invalidate(true);
    }

    static {
        outlinePaint = new Paint();
    }
}
