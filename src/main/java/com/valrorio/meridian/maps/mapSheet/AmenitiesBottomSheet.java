/*
 * Shows a bottom-sheet fragment listing the links of one amenity type on the current floor.
 * newInstance packs the title, links, presence flag, map title and facility list into the
 * arguments Bundle, and onCreate copies them back into fields. onCreateView inflates the layout,
 * sets the title, and either hides the details line or fills it with a no-amenities message. The
 * inner LinksAdapter reads the shared links and facilities fields to build one row per link,
 * tinting icons by facility type. Tapping a row posts an OpenLinkEvent, and creating the view
 * posts a request to show the sheet partially.
 */
package com.valrorio.meridian.maps.mapSheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrorio.meridian.ResourceIds;
import com.valrorio.meridian.editor.Facility;
import com.valrorio.meridian.internal.util.ColorUtil;
import com.valrorio.meridian.util.Icons;
import com.valrorio.meridian.util.Strings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Alternate Bottom Sheet specifically made for Amenities.
 * This will just list the amenities of one type on the floor.
 */
public class AmenitiesBottomSheet extends Fragment {

    /**
     * Bundle keys for the arguments that newInstance writes and onCreate reads back; each value
     * must use the same key on both sides.
     */
    private static final String AMENITY_TITLE = "AmenitiesBottomSheet.AMENITY_TITLE";
    private static final String AMENITY_LINKS = "AmenitiesBottomSheet.AMENITY_LINKS";
    private static final String AMENITY_ON_MAP = "AmenitiesBottomSheet.AMENITY_ON_MAP";
    private static final String AMENITY_MAP_TITLE = "AmenitiesBottomSheet.AMENITY_MAP_TITLE";
    private static final String AMENITY_FACILITIES = "AmenitiesBottomSheet.AMENITY_FACILITIES";

    private String amenityTitle;
    /**
     * Raw list restored from the arguments. The adapter casts every element to Link, so the list
     * must hold only Link instances. It stays null when no arguments were set.
     */
    private ArrayList links;
    private boolean amenitiesOnMap;
    private String mapTitle;
    /**
     * Read only by getColorForType, through getFacilities, to find a tint for a placemark's
     * facility type.
     */
    private List facilities;

    private RecyclerView listView;
    private TextView titleView;
    private TextView detailsView;
    /**
     * Built in onCreateView and cleared in onDestroyView, so it exists only while the view does.
     */
    private LinksAdapter adapter;

    /**
     * Required default constructor
     */
    public AmenitiesBottomSheet() { }

    /**
     * Call this to get a new instance of this sheet
     * @param title The amenity type ie Rest Rooms
     * @param links The links for the given amenity type
     * @param amenitiesPresent Whether or not the amenity type is present on the map
     * @return A fresh copy of this object
     */
    public static AmenitiesBottomSheet newInstance(String title, ArrayList<Link> links, boolean amenitiesPresent, String mapTitle, @NonNull List<Facility> facilities) {
        AmenitiesBottomSheet amenitiesBottomSheet = new AmenitiesBottomSheet();

        // Creates a Bundle when none is attached and reuses an existing one otherwise, so the puts
        // below always have a target.
        Bundle args = amenitiesBottomSheet.getArguments();
        if (args == null) {
            args = new Bundle();
        }

        args.putSerializable(AMENITY_TITLE, title);
        args.putSerializable(AMENITY_LINKS, links);
        args.putBoolean(AMENITY_ON_MAP, amenitiesPresent);
        args.putSerializable(AMENITY_MAP_TITLE, mapTitle);
        // The cast needs the runtime List to implement Serializable; otherwise it throws
        // ClassCastException here, at creation time.
        args.putSerializable(AMENITY_FACILITIES, (Serializable) facilities);

        amenitiesBottomSheet.setArguments(args);

        return amenitiesBottomSheet;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Without arguments the fields keep their defaults of null and false, so the list has no
        // rows and the title is empty.
        if (getArguments() != null) {
            links = (ArrayList) getArguments().getSerializable(AMENITY_LINKS);
            // The title and map title were stored with putSerializable but are read with
            // getString, which returns them because the stored values are Strings.
            amenityTitle = getArguments().getString(AMENITY_TITLE);
            amenitiesOnMap = getArguments().getBoolean(AMENITY_ON_MAP);
            mapTitle = getArguments().getString(AMENITY_MAP_TITLE);
            facilities = (List) getArguments().getSerializable(AMENITY_FACILITIES);
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(ResourceIds.layout.mr_amenities_sheet, container, false);
        listView = layout.findViewById(ResourceIds.id.mr_fas_list);
        titleView = layout.findViewById(ResourceIds.id.mr_fas_title_text);
        detailsView = layout.findViewById(ResourceIds.id.mr_fas_details_text);

        // Rows are laid out in a single vertical, non-reversed column.
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        if (getActivity() != null){
            adapter = new LinksAdapter();
            listView.setAdapter(adapter);
        }

        titleView.setText(amenityTitle);

        // When amenities of this type are on the map, the details line is hidden and the title
        // gets a 16dp bottom margin. Otherwise a 4dp margin keeps the title close to the message
        // shown below it.
        if (amenitiesOnMap){
            detailsView.setVisibility(View.GONE);
            if (getContext() != null) {
                float scale = getContext().getResources().getDisplayMetrics().density;

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
                // Converts dp to pixels by adding 0.5 before truncating. At density 1.33, 16 *
                // 1.33 = 21.28, plus 0.5 gives 21.78, which becomes 21.
                params.bottomMargin = (int) (16 * scale + 0.5f);
                titleView.setLayoutParams(params);
            }
        }
        else {
            //Reduced padding of 4dp
            if (getContext() != null) {
                float scale = getContext().getResources().getDisplayMetrics().density;

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
                // Same rounding for 4dp. At density 2.625, 4 * 2.625 = 10.5, plus 0.5 gives 11.0,
                // which becomes 11.
                params.bottomMargin = (int) (4 * scale + 0.5f);
                titleView.setLayoutParams(params);
            }

            // mapTitle is passed as the format argument of the no-amenities string.
            String locales = getString(ResourceIds.string.mr_search_no_amenities_on_floor, mapTitle);
            detailsView.setText(locales);
            detailsView.setVisibility(View.VISIBLE);
        }

        // Refreshes the rows from the links field that onCreate loaded.
        adapter.notifyDataSetChanged();

        // Each time the view is created, this asks the sheet's host, through the dispatcher, to
        // move to the partial state with variable height.
        BottomSheetEvent.showPartial(true).post();

        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is dropped together with the view; onCreateView builds a new one if the view
        // is created again.
        adapter = null;
    }

    /**
     * Inner class to handle the amenity name plus the on click action for the list items
     */
    class LinksAdapter extends RecyclerView.Adapter<LinksAdapter.ViewHolder> {

        /**
         * Here we will hold references for the necessary data
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            /**
             * Row views are looked up once per holder, so binding never searches the view
             * hierarchy again.
             */
            RelativeLayout root;
            ImageView icon;
            TextView titleText;
            TextView detailsText;
            RelativeLayout iconContainer;
            ImageView iconBackground;
            ImageView facilityIcon;
            TextView distanceText;

            /**
             * Look up all the child views here
             * @param view The parent view object
             */
            public ViewHolder(RelativeLayout view) {
                super(view);

                root = view;
                icon = root.findViewById(ResourceIds.id.fs_li_icon);
                titleText = root.findViewById(ResourceIds.id.fs_li_link_title);
                detailsText = root.findViewById(ResourceIds.id.fs_li_link_details);
                distanceText = root.findViewById(ResourceIds.id.fs_li_link_distance);
                iconContainer = root.findViewById(ResourceIds.id.fs_icon_container);
                iconBackground = root.findViewById(ResourceIds.id.fs_icon_background);
                facilityIcon = root.findViewById(ResourceIds.id.fs_facility_icon);
            }
        }

        @Override
        public int getItemCount() {
            // Returns zero for both a null list and an empty one.
            if (links != null && links.size() > 0) {
                return links.size();
            }

            return 0;
        }

        @Override
        public LinksAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row layout's root must be a RelativeLayout, because this cast and the ViewHolder
            // constructor depend on it.
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(parent.getContext()).inflate(ResourceIds.layout.mr_search_list_item, parent, false);

            return new ViewHolder(layout);
        }

        @Override
        public void onBindViewHolder(LinksAdapter.ViewHolder holder, int position) {
            //Holds data specific to the individual view
            final Link link = (Link) links.get(position);

            // Visibility is reset on every bind because holders are reused. Without this, a row
            // that showed a facility icon would keep it when rebound to a non-placemark link.
            holder.icon.setVisibility(View.VISIBLE);
            holder.iconContainer.setVisibility(View.INVISIBLE);
            holder.distanceText.setVisibility(View.GONE);

            // Only placemark links swap the plain icon for the tinted facility icon; links of
            // other kinds keep the plain icon shown above.
            if (link.getKind() == Link.Kind.PLACEMARK) {
                holder.icon.setImageResource(ResourceIds.drawable.mr_ic_placemark);
                // A disabled placemark gets the generic icon on a background tinted with the
                // disabled color at full alpha, whatever its facility type.
                if (link.isDisabled()) {
                    final Icons.Type type = Icons.Type.GENERIC;
                    holder.facilityIcon.setImageDrawable(type.getIconDrawable(getContext()));
                    holder.iconContainer.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.INVISIBLE);
                    if(getContext() != null) {
                        ColorUtil.tintBackground(holder.iconBackground, ContextCompat.getColor(getContext(), ResourceIds.color.mr_icon_disabled), 255);
                    }
                } else {
                    final Facility.Type placeMarkType = link.getFacilityType();
                    // The facility type is turned into an icon type through its string form, so
                    // the two enums are matched by text.
                    final Icons.Type type = Icons.Type.fromString(placeMarkType.toString());
                    holder.facilityIcon.setImageDrawable(type.getIconDrawable(getContext()));
                    holder.iconContainer.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.INVISIBLE);

                    // A link color of -1 means no color is set, so the tint comes from
                    // getColorForType instead.
                    if(link.getColor() != -1) {
                        ColorUtil.tintBackground(holder.iconBackground, link.getColor(), 255);
                    } else {
                        final int color = getColorForType(placeMarkType);
                        ColorUtil.tintBackground(holder.iconBackground, color);
                    }
                }
            }

            //Set the title
            holder.titleText.setText(link.getName());
            if (getContext() != null) {
                // Colors are applied only while a context exists. The title color depends on the
                // disabled flag, and the details color set here is overridden below for disabled
                // links.
                ColorUtil.tintImageView(holder.icon, ContextCompat.getColor(getContext(), ResourceIds.color.mr_color_secondary));
                if (link.isDisabled()) {
                    holder.titleText.setTextColor(ContextCompat.getColor(getContext(), ResourceIds.color.mr_icon_disabled));
                } else {
                    holder.titleText.setTextColor(ContextCompat.getColor(getContext(), ResourceIds.color.mr_black));
                }
                holder.detailsText.setTextColor(ContextCompat.getColor(getContext(), ResourceIds.color.mr_md_gray_600));
            }
            // The details line shows the disabled message first, else the link's map info, else it
            // is removed. A disabled link therefore never shows map info.
            if (link.isDisabled()) {
                holder.detailsText.setText(getString(ResourceIds.string.mr_disabled_text));
                if (getContext() != null) {
                    holder.detailsText.setTextColor(ContextCompat.getColor(getContext(), ResourceIds.color.mr_icon_disabled));
                }
                holder.detailsText.setVisibility(View.VISIBLE);
            } else if (!Strings.isNullOrEmpty(link.getMapInfo())) {
                //Set the detail text
                holder.detailsText.setText(link.getMapInfo());
                holder.detailsText.setVisibility(View.VISIBLE);
            } else {
                holder.detailsText.setVisibility(View.GONE);
            }

            //What to do when we click on the amenity item in the list
            holder.root.setOnClickListener(new View.OnClickListener() {
                // The listener captures the link from this bind, so a recycled row always opens
                // the link it was most recently bound to.
                @Override
                public void onClick(View view) {
                    //Open the selected link
                    OpenLinkEvent.link(link).fromSearch().fromView(view).post();
                }
            });
        }

        /**
         * Looks up the color of the facility with the given type. Not all facilities will have a color
         * so we have to fall back to the default value.
         * @param facilityType The facility type of the amenity
         * @return The color of the matching facility, or the default grey color
         */
        int getColorForType(Facility.Type facilityType) {
            // Scans the facilities in order and returns the color of the first one whose type name
            // equals the given type's name. A null list, an empty list or no match all fall
            // through to the return below.
            List<Facility> facilities = getFacilities(AmenitiesBottomSheet.this);
            if(facilities != null && !facilities.isEmpty()) {
                for (Facility facility : facilities) {
                    String facilityTypeName = facility.getType().name();
                    String placemarkTypeName = facilityType.name();
                    if (facilityTypeName.equals(placemarkTypeName)) {
                        return facility.getColor();
                    }
                }
            }
            return ContextCompat.getColor(getContext(), ResourceIds.color.mr_text_grey_dark);
        }
    }

    /**
     * Static accessors for the sheet's private fields; getColorForType reaches the facility list
     * through getFacilities.
     */
    static ArrayList getLinks(AmenitiesBottomSheet sheet) {
        return sheet.links;
    }

    static List getFacilities(AmenitiesBottomSheet sheet) {
        return sheet.facilities;
    }
}
