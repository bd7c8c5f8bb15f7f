/*
 * Fragment that shows a location title inside a bottom-sheet layout. newInstance puts the title
 * and detail into the argument bundle, and onCreate copies them into fields before calling
 * super.onCreate. onCreateView then inflates the layout and puts the title into its title view.
 * The argument keys must match between newInstance and onCreate.
 */
package com.valrorio.meridian.maps.mapSheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valrorio.meridian.ResourceIds;

/**
 * Shows the location title in a bottom sheet.
 */
public class LocationDotBottomSheet extends Fragment {

    private String title;
    private String detail;

    public static LocationDotBottomSheet newInstance(String title, String detail) {
        LocationDotBottomSheet fragment = new LocationDotBottomSheet();
        // A freshly built fragment has no arguments yet, so a new Bundle is created.
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
        }
        // Stored with putSerializable but read back with getString, which works because the values
        // are Strings.
        args.putSerializable("PlaceHolderSheetFragment.PLACEMARK_TITLE", title);
        args.putSerializable("PlaceHolderSheetFragment.PLACEMARK_DETAIL", detail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("PlaceHolderSheetFragment.PLACEMARK_TITLE");
            detail = args.getString("PlaceHolderSheetFragment.PLACEMARK_DETAIL");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveinstanceState){
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(ResourceIds.layout.mr_location_dot_bottomsheet, container, false);
        TextView titleView = view.findViewById(ResourceIds.id.mr_loc_title);
        titleView.setText(title);
        return view;
    }
}
