/*
 * A balloon view that inflates its own layout, then looks up its title, details and
 * directions-container views in onFinishInflate. It also makes the whole callout clickable there,
 * forwarding clicks to an optional listener. Every setter except setPlacemarkTextMaxLines
 * dereferences those view fields without a null check, so they depend on onFinishInflate having
 * run first. The title string is kept apart from its view so callers can read back exactly what
 * they set.
 */
package com.valrorio.meridian.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrorio.meridian.ResourceIds;
import com.valrorio.meridian.internal.util.FontUtil;

/**
 * Balloon callout view showing a title, optional details and a directions button.
 */
public class MapCallout extends RelativeLayout {

    /**
     * May be null; clicks are then ignored.
     */
    private MapCalloutListener listener;

    /**
     * Holds the value as given, so getTitle returns null after setTitle(null) even though the view
     * shows empty text.
     */
    private String title;
    private TextView titleView;
    private TextView detailsView;
    private ImageView calloutButton;
    private ViewGroup directionsButtonContainer;

    public MapCallout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaches the callout layout's views as children of this layout.
        LayoutInflater.from(context).inflate(ResourceIds.layout.mr_map_callout, this);
    }

    public boolean getDirectionsButtonEnabled() {
        // Reads visibility rather than a stored flag, so any state other than VISIBLE reports
        // false.
        return directionsButtonContainer.getVisibility() == View.VISIBLE;
    }

    public String getTitle() {
        return title;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(ResourceIds.id.mr_callout_title);
        titleView.setTypeface(FontUtil.getSemiBoldFont(getContext()));
        detailsView = (TextView) findViewById(ResourceIds.id.mr_callout_details);
        detailsView.setTypeface(FontUtil.getFont(getContext()));
        calloutButton = (ImageView) findViewById(ResourceIds.id.mr_callout_button);
        directionsButtonContainer = (ViewGroup) findViewById(ResourceIds.id.mr_callout_button_container);

        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setListener may be called before or after
                // inflation.
                MapCalloutListener listener = getListener();
                if (listener != null) {
                    listener.onCalloutClicked();
                }
            }
        });
    }

    public void setDetails(String details) {
        // A null value hides the details view so it takes no space. An empty string still shows an
        // empty line.
        if (details != null) {
            detailsView.setText(details);
            detailsView.setVisibility(View.VISIBLE);
        } else {
            detailsView.setText("");
            detailsView.setVisibility(View.GONE);
        }
    }

    public void setDirectionsButtonEnabled(boolean isEnabled) {
        // GONE rather than INVISIBLE, so the hidden container takes up no room in the layout.
        directionsButtonContainer.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
    }

    public void setListener(MapCalloutListener listener) {
        this.listener = listener;
    }

    public void setPlacemarkTextMaxLines(int maxLines) {
        // Before onFinishInflate has assigned titleView, this call does nothing and the limit is
        // not remembered.
        if (titleView != null) {
            titleView.setMaxLines(maxLines);
        }
    }

    public void setTitle(String title) {
        this.title = title;
        // A null title shows as empty text, while the stored field stays null.
        if (title != null) {
            titleView.setText(title);
        } else {
            titleView.setText("");
        }
    }

    private MapCalloutListener getListener() {
        return listener;
    }

    /**
     * Used to listen for callout clicks.
     * @see #setListener(MapCalloutListener)
     */
    public interface MapCalloutListener {
        /**
         * Called when the callout has been clicked.
         */
        void onCalloutClicked();
    }
}
