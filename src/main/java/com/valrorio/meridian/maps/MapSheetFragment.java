package com.valrorio.meridian.maps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.VolleyError;
import com.valrorio.meridian.Meridian;
import com.valrorio.meridian.ResourceIds;
import com.valrorio.meridian.editor.EditorKey;
import com.valrorio.meridian.editor.Facility;
import com.valrorio.meridian.editor.Placemark;
import com.valrorio.meridian.internal.analytics.AnalyticsEventUtils;
import com.valrorio.meridian.internal.util.FontUtil;
import com.valrorio.meridian.internal.util.Lists;
import com.valrorio.meridian.internal.util.Misc;
import com.valrorio.meridian.internal.util.Sku;
import com.valrorio.meridian.internal.util.ThreeStageCompressingBottomSheetBehavior;
import com.valrorio.meridian.location.DefaultOrientationDetector;
import com.valrorio.meridian.location.LocationRequest;
import com.valrorio.meridian.location.MeridianLocation;
import com.valrorio.meridian.location.MeridianOrientation;
import com.valrorio.meridian.location.OrientationDetector;
import com.valrorio.meridian.locationsharing.Friend;
import com.valrorio.meridian.locationsharing.LocationSharing;
import com.valrorio.meridian.locationsharing.LocationSharingException;
import com.valrorio.meridian.log.MeridianLogger;
import com.valrorio.meridian.maps.directions.Directions;
import com.valrorio.meridian.maps.directions.DirectionsDestination;
import com.valrorio.meridian.maps.directions.DirectionsOptions;
import com.valrorio.meridian.maps.directions.DirectionsResponse;
import com.valrorio.meridian.maps.directions.DirectionsSource;
import com.valrorio.meridian.maps.directions.Route;
import com.valrorio.meridian.maps.directions.TransportType;
import com.valrorio.meridian.maps.mapSheet.AmenitiesBottomSheet;
import com.valrorio.meridian.maps.mapSheet.BaseEvent;
import com.valrorio.meridian.maps.mapSheet.BottomSheetEvent;
import com.valrorio.meridian.maps.mapSheet.BottomSheetStateEvent;
import com.valrorio.meridian.maps.mapSheet.CallPermissionEvent;
import com.valrorio.meridian.maps.mapSheet.DirectionsSearchBottomSheet;
import com.valrorio.meridian.maps.mapSheet.FriendBottomSheet;
import com.valrorio.meridian.maps.mapSheet.FriendMarker;
import com.valrorio.meridian.maps.mapSheet.ImageTagMarker;
import com.valrorio.meridian.maps.mapSheet.Link;
import com.valrorio.meridian.maps.mapSheet.LocationDotBottomSheet;
import com.valrorio.meridian.maps.mapSheet.MapChangedEvent;
import com.valrorio.meridian.maps.mapSheet.OpenLinkEvent;
import com.valrorio.meridian.maps.mapSheet.PlacemarkBottomSheet;
import com.valrorio.meridian.maps.mapSheet.SearchBottomSheet;
import com.valrorio.meridian.maps.mapSheet.TagBottomSheet;
import com.valrorio.meridian.maps.mapSheet.TagLabelBottomSheet;
import com.valrorio.meridian.maps.mapSheet.TagListBottomSheet;
import com.valrorio.meridian.requests.AllMapsInfoRequest;
import com.valrorio.meridian.requests.MeridianRequest;
import com.valrorio.meridian.requests.PlacemarksRequest;
import com.valrorio.meridian.search.DirectionsStartSearchResult;
import com.valrorio.meridian.search.SearchActivity;
import com.valrorio.meridian.tags.TagBeacon;
import com.valrorio.meridian.tags.TagMarker;
import com.valrorio.meridian.tags.TagStream;
import com.valrorio.meridian.util.Strings;
import com.google.android.material.snackbar.Snackbar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>The MapSheetFragment is a {@link androidx.fragment.app.Fragment}
 * that contains a map together with a bottom sheet.
 * Use the {@link Builder} to specify the initial state of the MapSheetFragment.
 * </p>
 * <p>MapSheetFragment contains a MapView object. To access the MapView, call getMapView().
 * </p>
 */
public class MapSheetFragment extends Fragment implements
        MapView.MarkerEventListener, MapView.DirectionsEventListener,
        MapView.MapEventListener, MapView.MapClickEventListener, TagStream.Listener,
        OrientationDetector.Listener, DirectionsSearchBottomSheet.OnSearchResultSelectedListener, LocationSharing.Listener {
    /**
     * <p>MapSheetEventListener can receive events from the map
     * sheet. Implement this and call setMapSheetEventListener.
     * </p>
     */
    public interface MapSheetEventListener {
        /**
         * <p>Called when the map sheet is loaded.
         * </p>
         */
        void onSheetLoaded();

        /**
         * <p>Called when call permission is requested.
         * </p>
         *
         * @return true if handled; otherwise a permission denied message is shown
         */
        boolean onCallPermissionRequested();
    }

    private static final MeridianLogger LOG = MeridianLogger.forTag("MapFragment").andFeature(MeridianLogger.Feature.MAPS);
    /**
     * onActivityResult handles a result only when its request code equals this value, and then
     * treats it as the outcome of choosing a directions starting point.
     */
    private static final int sourceRequestCode = 56;
    /**
     * Both option fields stay null until onCreate or a setter fills them; while null, the public
     * getters fall back to the MapView's options and then to the defaults.
     */
    private MapOptions mapOptions = null;
    private DirectionsOptions directionsOptions = null;
    private MapView mapView;
    private EditorKey appKey;
    private EditorKey mapKey;
    /**
     * ID of the placemark to select once placemarks load. While it is non-null the search sheet is
     * not shown automatically and the general tag stream is not started; deselecting a marker
     * clears it.
     */
    private String placemarkId;
    /**
     * MAC of a single tag to track. When non-empty, the tag stream watches only this tag, tag
     * updates for other MACs are skipped, and the map may follow the tag to another map once.
     */
    private String tagMac;
    private String tagName;
    private boolean showFriends;
    private String friendKey;
    /**
     * Set in onCreate when a tag MAC was supplied; onTagsUpdated clears it after the first located
     * sighting, so the map switches to the tag's map at most once.
     */
    private boolean followTagMap;
    /**
     * Map infos keyed by map ID string, filled from the arguments or from AllMapsInfoRequest
     * pages. An empty map makes onMapLoadStart fetch all map infos before facilities are loaded.
     */
    private Map<String, MapInfo> mapInfos = new HashMap<>();
    private AllMapsInfoRequest allMapsRequest;
    private PlacemarksRequest placemarksRequest;
    /**
     * Facilities built by loadFacilities from facility placemarks on known maps; this list is
     * passed into each new SearchBottomSheet and AmenitiesBottomSheet.
     */
    private List<Facility> facilities = new ArrayList<>();
    /**
     * True only when map infos came in the arguments, so the first onMapLoadStart loads facilities
     * straight away; loadFacilities resets it to false on completion, so later map loads take the
     * branch that shows the search sheet.
     */
    private boolean mapInfosLoaded = false;

    /**
     * Raised when a BottomSheetEvent targeting state 6 is flagged as a level-picker expansion, so
     * the state-6 arrival in onBottomSheetStateEvent does not deselect the current marker; that
     * handler then resets it.
     */
    private boolean levelPickerExpanding;

    /**
     * Optional outside listeners. Callbacks forward to them first, and in most handlers a true
     * return from the listener ends handling before any default behaviour runs.
     */
    private MapView.MapEventListener mapEventListener;
    private MapView.DirectionsEventListener directionsEventListener;
    private MapView.MapClickEventListener mapClickEventListener;
    private MapView.MarkerEventListener markerEventListener;

    private MapSheetEventListener sheetEventListener;

    private Placemark selectedPlacemark = null;

    private TagStream tagStream;
    /**
     * True when onMapLoadStart has built a stream that has not been started yet; onMapLoadFinish
     * or onResume starts it and clears this flag.
     */
    private boolean tagStreamPending = false;

    /**
     * One marker per TagBeacon, so a repeated update for the same beacon moves the existing marker
     * instead of adding another; onTagsRemoved looks markers up here to remove them.
     */
    private final HashMap<TagBeacon, ImageTagMarker> tagMarkers = new HashMap<>();
    /**
     * Either the enlarged copy built by markerForSelectedMarker or the targeted tag marker
     * selected automatically; onTagsUpdated keeps its position in step with the beacon.
     */
    private ImageTagMarker selectedTagMarker = null;

    /**
     * Group of markers highlighted for an amenity-type link. A tapped marker is mapped to its
     * highlighted version, and the group is removed on pause or on a CLEAR_SEARCH link.
     */
    private HighlightedMarkers highlightedMarkers;

    /**
     * The current-location lookup used to start directions. startDirections returns early while it
     * runs, and onStop cancels it.
     */
    private LocationRequest locationRequest;
    /**
     * Temporary selected pin for a placemark that has no marker of its own. It is removed on a map
     * click, on selection of a different marker, on deselection and at the start of a map load.
     */
    private Marker tempMarker;

    /**
     * Friends list from the last rendered FriendsEvent; the next event compares against it to find
     * friends who left and friends still present.
     */
    private List<Friend> friends = new ArrayList<>();
    /**
     * Friend markers keyed by friend key. A missing entry is what lets a friend count as newly
     * added in onRenderFriendsEvent.
     */
    private final Map<String, Marker> friendMarkers = new HashMap<>();
    /**
     * Enlarged marker of the selected friend built in markerForSelectedMarker;
     * onRenderFriendsEvent moves it as that friend's location changes.
     */
    private FriendMarker friendMarker;
    private Timer friendsTimer;
    private TimerTask friendsTask;

    private FrameLayout bottomSheetParent;
    private ThreeStageCompressingBottomSheetBehavior bottomSheetBehavior;
    private LinearLayout bottomSheetLayout;


    /**
     * True from startDirections until directions close, fail or the source search is canceled.
     * While set, the idle search sheet is not reopened and a newly found targeted tag is not
     * auto-selected.
     */
    private boolean directionsActive;
    /**
     * Set when onMapLoadStart has already posted a tag sheet for the targeted tag, so the next tag
     * marker selection skips opening a second TagBottomSheet; that selection clears it again.
     */
    private boolean tagCalloutSuppressed;
    /**
     * Destination waiting to be routed. It is stored when no activity is attached or while a
     * source is being chosen, and onResume replays it.
     */
    private DirectionsDestination pendingDestination;
    /**
     * The most recent Directions request; rerouting and accessibility changes build on it.
     */
    private Directions directions;
    /**
     * Set by onPause while directions are active. onResume reads it to tell directions that
     * survived a pause (the sheet is hidden) from directions found active without a pause (they
     * are closed); onResume then clears it.
     */
    private boolean directionsPendingResume;
    /**
     * Starting point supplied through the Builder. With a pending destination, onResume routes
     * from it directly without a location lookup; startDirections clears it.
     */
    private DirectionsSource fromSource;
    /**
     * Friend who is the directions destination; onRenderFriendsEvent copies each newer location of
     * that friend into it.
     */
    private Friend directionsFriend;

    /**
     * Non-null only when the destination is a tag; onTagsUpdated feeds the tag's new location into
     * it while directions are active.
     */
    private DirectionsDestination.TagPoint tagPoint;

    /**
     * Route and step index are restored from saved state or set by a directions response;
     * updateOrientation uses the index to pick the current step. reroute is passed to the next
     * Directions build and then reset.
     */
    private Route route;
    private int routeStepIndex = 0;
    private boolean reroute = false;

    /**
     * The detector compares the latest location and orientation against the current route step and
     * calls back onOrientationWrong or onOrientationRight.
     */
    private OrientationDetector orientationDetector;
    private MeridianOrientation orientation;
    private MeridianLocation location;
    /**
     * True while the last sheet shown was a SearchBottomSheet; a state-5 sheet event then triggers
     * the map's click handling.
     */
    private boolean searchSheetShown;
    /**
     * Set when the view is created and cleared when a state-7 sheet event arrives.
     */
    private boolean sheetLoading;
    /**
     * Copied from the last BottomSheetEvent; when true, reaching state 5 leaves the sheet height
     * as it is instead of switching to WRAP_CONTENT.
     */
    private boolean variableHeight;
    /**
     * Time of the last friends push from the location-sharing listener; shouldRefreshFriends uses
     * it to hold polling back.
     */
    private Date lastFriendsUpdate;

    /**
     * <p>Gets a copy of the currently set {@link com.valrorio.meridian.maps.directions.DirectionsOptions}.
     * </p>
     */
    public DirectionsOptions getDirectionsOptions() {
        // Returns a copy of the fragment's own options when present, so callers cannot change the
        // stored instance through the result.
        if (directionsOptions != null)
            return new DirectionsOptions(directionsOptions);
        if (mapView != null)
            return mapView.getDirectionsOptions();
        return DirectionsOptions.getDefaultOptions();
    }

    /**
     * <p>Gets a copy of the currently set {@link com.valrorio.meridian.maps.MapOptions}.
     * </p>
     */
    public MapOptions getMapOptions() {
        if (mapOptions != null)
            return new MapOptions(mapOptions);
        if (mapView != null)
            return mapView.getOptions();
        return MapOptions.getDefaultOptions();
    }

    /**
     * <p>Gets the MapView object.
     * </p>
     */
    public MapView getMapView() {
        return mapView;
    }

    /**
     * <p>Gets a given marker by placemark.
     * </p>
     */
    @Override
    public Marker markerForPlacemark(Placemark placemark) {
        // A non-null marker from the outside listener always wins over the default.
        if (markerEventListener != null) {
            Marker marker = markerEventListener.markerForPlacemark(placemark);
            if (marker != null) {
                return marker;
            }
        }
        // The default marker is built only for the placemark named by placemarkId, compared by
        // key; any other placemark yields null here.
        if (placemarkId != null && placemarkId.equals(placemark.getKey()) && getContext() != null) {
            // The placemark object is changed in place so that a placemark flagged hidden still
            // draws when it is the one being opened.
            if (placemark.isHideOnMap()) {
                placemark.setHideOnMap(false);
            }
            Marker marker = new FlatPlacemarkMarker.Builder(getContext()).setPlacemark(placemark).build();
            // Gets the same weight, 100, as the markers built in markerForHiddenPlacemark.
            marker.setWeight(100);
            return marker;
        }
        return null;
    }

    /**
     * <p>Gets a marker for a placemark that may be hidden on the map.
     * </p>
     */
    public Marker markerForHiddenPlacemark(Placemark placemark) {
        // Like markerForPlacemark, but builds a default marker for any placemark rather than only
        // the one named by placemarkId.
        if (markerEventListener != null) {
            Marker marker = markerEventListener.markerForPlacemark(placemark);
            if (marker != null) {
                return marker;
            }
        }

        // Clears the hidden flag on the caller's placemark object, so later code sees it as not
        // hidden.
        if (placemark.isHideOnMap()) {
            placemark.setHideOnMap(false);
        }

        Marker marker = new FlatPlacemarkMarker.Builder(getContext()).setPlacemark(placemark).build();
        marker.setWeight(100);
        return marker;
    }

    /**
     * <p>Gets a marker for selection icon.
     * </p>
     */
    @Override
    public Marker markerForSelectedMarker(Marker marker) {
        // The outside listener may supply its own selection marker; null falls through to the
        // defaults.
        if (markerEventListener != null) {
            Marker customMarker = markerEventListener.markerForSelectedMarker(marker);
            if (customMarker != null) {
                return customMarker;
            }
        }

        // A tapped friend gets a new FriendMarker of size 60 at the same position. It is kept in
        // friendMarker so friend updates can move the enlarged copy.
        if (marker instanceof FriendMarker) {
            friendMarker = new FriendMarker(getActivity(), ((FriendMarker) marker).getFriend(), 60);
            friendMarker.setPosition(marker.getPosition()[0], marker.getPosition()[1]);
            return friendMarker;
        }

        // A tapped tag gets a new size-60 ImageTagMarker, kept in selectedTagMarker so
        // onTagsUpdated can reposition it.
        if (marker instanceof ImageTagMarker) {
            selectedTagMarker = new ImageTagMarker(getActivity(), ((ImageTagMarker) marker).getTagBeacon(), 60);
            selectedTagMarker.setPosition(marker.getPosition()[0], marker.getPosition()[1]);
            return selectedTagMarker;
        }

        // Other marker kinds get no selection marker from this fragment.
        return null;
    }

    // Builds the selected pin shown for a placemark opened from a link.
    private Marker selectedMarkerForPlacemark(Marker marker, Placemark placemark) {
        // Called for link-opened placemarks that have no marker of their own; the result becomes
        // tempMarker.
        if (markerEventListener != null) {
            Marker customMarker = markerEventListener.markerForSelectedMarker(marker);
            if (customMarker != null) {
                return customMarker;
            }
        }

        // For placemark markers, the pin reuses the marker's icon colour and icon.
        if (marker instanceof PlacemarkMarker) {
            PlacemarkMarker placemarkMarker = (PlacemarkMarker) marker;
            return new SelectedPinMarker.Builder(getContext())
                    .setPosition(marker.getPosition()[0], marker.getPosition()[1])
                    .setPlacemark(placemark)
                    .setTintColor(placemarkMarker.getPlacemarkMarkerOptions().getIconColor())
                    .setIconId(placemarkMarker.getPlacemarkMarkerOptions().getIcon())
                    .build();
        }

        // Any other marker gets a pin tinted with the options' ACCENT_COLOR and no icon.
        return new SelectedPinMarker.Builder(getContext())
                .setPosition(marker.getPosition()[0], marker.getPosition()[1])
                .setTintColor(mapOptions.ACCENT_COLOR)
                .setPlacemark(placemark)
                .build();
    }

    /**
     * <p>Builder used to create a MapSheetFragment.
     * </p>
     */
    public static class Builder {
        /**
         * Fields stay null or false until their setters are called; build() fills in default
         * options and omits anything unset from the arguments.
         */
        MapOptions mapOptions;
        DirectionsOptions directionsOptions;
        EditorKey mapKey;
        EditorKey appKey;
        String placemarkId;
        String tagMac;
        String tagName;
        String friendKey;
        boolean showFriends;
        List<? extends MapInfo> mapInfos;
        DirectionsSource fromSource;
        DirectionsDestination destination;
        ArrayList<Facility.Type> amenitiesTypes;

        public Builder() {

        }

        public MapSheetFragment build() {
            // Either key is required; building with neither throws before a fragment is created.
            if (mapKey == null && appKey == null) {
                throw new IllegalStateException("You need to provide a mapKey or appKey");
            }

            MapSheetFragment fragment = new MapSheetFragment();
            // A freshly constructed fragment normally has no arguments yet, so a new Bundle is
            // created.
            Bundle args = fragment.getArguments();
            if (args == null) {
                args = new Bundle();
            }
            if (mapOptions == null) {
                mapOptions = MapOptions.getDefaultOptions();
            }
            args.putSerializable("meridian.mapOptions", mapOptions);

            if (directionsOptions == null) {
                directionsOptions = DirectionsOptions.getDefaultOptions();
            }
            args.putSerializable("meridian.directionsOptions", directionsOptions);

            // When a map key is given it takes precedence: its parent is stored as the app key,
            // and any app key set on the Builder is then ignored.
            if (mapKey != null) {
                args.putSerializable("meridian.MapKey", mapKey);
                args.putSerializable("meridian.AppKey", mapKey.getParent());
            } else if (appKey != null) {
                args.putSerializable("meridian.AppKey", appKey);
            }

            // Null or empty strings are left out, so onCreate reads them as null.
            if(!Strings.isNullOrEmpty(placemarkId)) {
                args.putString("meridian.PlacemarkKey", placemarkId);
            }
            if(!Strings.isNullOrEmpty(tagMac)) {
                args.putString("meridian.TagMacKey", tagMac);
            }
            if(!Strings.isNullOrEmpty(tagName)) {
                args.putString("meridian.TagNameKey", tagName);
            }
            if(!Strings.isNullOrEmpty(friendKey)) {
                args.putSerializable("meridian.FriendKey", friendKey);
            }
            if (mapInfos != null) {
                // The list is stored as Serializable, so its runtime class must implement
                // Serializable or this cast throws ClassCastException; an ArrayList works.
                args.putSerializable("meridian.MapInfoKey", (Serializable) mapInfos);
            }
            // Only true is stored; onCreate reads a missing entry as false.
            if (showFriends) {
                args.putBoolean("meridian.ShowFriendsKey", showFriends);
            }
            // A source without a destination is rejected, while a destination alone is allowed and
            // later routed from the current location or a chosen start.
            if (fromSource != null) {
                if (destination == null) {
                    throw new IllegalArgumentException("destination must not be null.");
                }
                args.putSerializable("meridian.FromKey", fromSource);
            }

            if (destination != null) {
                args.putSerializable("meridian.PendingDestinationKey", destination);
            }

            if(amenitiesTypes != null) {
                args.putSerializable("meridian.AmenitiesTypesKey", amenitiesTypes);
            }
            fragment.setArguments(args);

            if(mapKey != null) {
                // The analytics event is logged only for builds that name a map key.
                AnalyticsEventUtils.logMapEvent("map_sheet_fragment", "Map Sheet Fragment", mapKey.getId());
            }
            return fragment;
        }

        public MapSheetFragment.Builder setAppKey(EditorKey appKey) {
            this.appKey = appKey;
            return this;
        }

        /**
         * <p>Use this to specify the destination of the directions request.
         * </p>
         */
        public MapSheetFragment.Builder setDestination(DirectionsDestination destination) {
            this.destination = destination;
            return this;
        }

        /**
         * <p>Set the {@link DirectionsOptions}.
         * </p>
         */
        public MapSheetFragment.Builder setDirectionsOptions(DirectionsOptions directionsOptions) {
            this.directionsOptions = directionsOptions;
            return this;
        }

        /**
         * <p>Select a friend using their friend key.
         * </p>
         */
        public MapSheetFragment.Builder setFriend(String friendKey) {
            this.friendKey = friendKey;
            return this;
        }

        /**
         * <p>Supply the {@link MapInfo} list to use for the maps.
         * </p>
         */
        public MapSheetFragment.Builder setMapInfo(List<MapInfo> mapInfos) {
            this.mapInfos = mapInfos;
            return this;
        }

        /**
         * <p>Set the map EditorKey.
         * </p>
         */
        public MapSheetFragment.Builder setMapKey(EditorKey mapKey) {
            this.mapKey = mapKey;
            return this;
        }

        /**
         * <p>Allows you to specify advanced options for the map.
         * </p>
         */
        public MapSheetFragment.Builder setMapOptions(MapOptions mapOptions) {
            this.mapOptions = mapOptions;
            return this;
        }

        /**
         * <p>Set the initial placemark to select.
         * </p>
         */
        public MapSheetFragment.Builder setPlacemarkId(String  placemarkId) {
            this.placemarkId = placemarkId;
            return this;
        }

        /**
         * <p>Set which icons show up in the QuickSearch bar of the MapSheetFragment.
         * </p>
         */
        public MapSheetFragment.Builder setQuickSearchIcons(ArrayList<Facility.Type> types){
            this.amenitiesTypes = types;

            return this;
        }

        /**
         * <p>Use this to specify the source of the directions request.
         * </p>
         */
        public MapSheetFragment.Builder setSource(DirectionsSource fromSource) {
            this.fromSource = fromSource;
            return this;
        }

        /**
         * <p>Specify a tag mac address for the callout.
         * </p>
         */
        public MapSheetFragment.Builder setTagMac(String tagMac) {
            this.tagMac = tagMac;
            return this;
        }

        /**
         * <p>Set the tag call out name for when you search for a tag.
         * </p>
         */
        public MapSheetFragment.Builder setTagName(String tagName) {
            this.tagName = tagName;
            return this;
        }

        /**
         * <p>Use as a flag to indicate the map should show where the
         * friends are.
         * </p>
         */
        public MapSheetFragment.Builder showFriends(boolean showFriends) {
            this.showFriends = showFriends;
            return this;
        }
    }

    /**
     * Clear recent searches.
     */
    static public void clearSearchRecents(EditorKey appKey, Context ctx) {
        SearchBottomSheet.clearSearchRecents(appKey, ctx);
    }

    ///////////////////////////////////////////////////////////////////////////
    // FRAGMENT LIFECYCLE
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are assumed present, so the fragment must be created through the Builder; on a
        // fragment without arguments getArguments() returns null and this line throws
        // NullPointerException.
        appKey = (EditorKey) getArguments().getSerializable("meridian.AppKey");
        mapKey = (EditorKey) getArguments().getSerializable("meridian.MapKey");
        placemarkId = getArguments().getString("meridian.PlacemarkKey", null);
        // These strings were stored with putString and are read back with getSerializable; a
        // String is Serializable, so both calls see the same value.
        tagMac = (String) getArguments().getSerializable("meridian.TagMacKey");
        tagName = (String) getArguments().getSerializable("meridian.TagNameKey");
        friendKey = (String) getArguments().getSerializable("meridian.FriendKey");
        showFriends = getArguments().getBoolean("meridian.ShowFriendsKey", false);

        List<MapInfo> mapInfoList = (List<MapInfo>) getArguments().getSerializable("meridian.MapInfoKey");
        // A targeted tag enables the one-time switch to the tag's map in onTagsUpdated.
        if(!Strings.isNullOrEmpty(tagMac)) {
            followTagMap = true;
        }
        // Preloaded infos are indexed by map ID, and the flag makes the first map load go straight
        // to loadFacilities.
        if (mapInfoList != null) {
            for(MapInfo info: mapInfoList) {
                this.mapInfos.put(info.getKey().getId(), info);
            }
            mapInfosLoaded = true;
        }
        // Options set through setMapOptions before onCreate are kept; the arguments fill them in
        // only when nothing was set.
        if(mapOptions == null) {
            mapOptions = (MapOptions) getArguments().getSerializable("meridian.mapOptions");
        }
        if (mapOptions == null) {
            mapOptions = MapOptions.getDefaultOptions();
        }

        if(directionsOptions == null) {
            directionsOptions = (DirectionsOptions) getArguments().getSerializable("meridian.directionsOptions");
        }
        if (directionsOptions == null) {
            directionsOptions = DirectionsOptions.getDefaultOptions();
        }

        amenitiesTypes = (ArrayList<Facility.Type>) getArguments().getSerializable("meridian.AmenitiesTypesKey");

        // After recreation, the saved route, step, reroute flag and options override the argument
        // values.
        if (savedInstanceState != null) {
            route = (Route) savedInstanceState.getSerializable("meridian.RouteKey");
            routeStepIndex = savedInstanceState.getInt("meridian.RouteStepKey", 0);
            reroute = savedInstanceState.getBoolean("meridian.RouteReRoute", false);

            MapOptions tempMapOptions = (MapOptions) savedInstanceState.getSerializable("meridian.mapOptions");
            if (tempMapOptions != null) mapOptions = tempMapOptions;

            DirectionsOptions tempDirectionsOptions = (DirectionsOptions) savedInstanceState.getSerializable("meridian.directionsOptions");
            if (tempDirectionsOptions != null) directionsOptions = tempDirectionsOptions;
        }

        // A pending destination or source is read from the arguments only when no route was
        // restored, so recreating the fragment in the middle of a route does not request
        // directions again.
        if (route == null) {
            if (getArguments().getSerializable("meridian.FromKey") != null) {
                fromSource = (DirectionsSource) getArguments().getSerializable("meridian.FromKey");
            }

            if (getArguments().getSerializable("meridian.PendingDestinationKey") != null) {
                pendingDestination = (DirectionsDestination) getArguments().getSerializable("meridian.PendingDestinationKey");
            }
        }

        // The detector is created once per fragment and calls back into this fragment.
        orientationDetector = new DefaultOrientationDetector();
        orientationDetector.setListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = null;
        // Inflating the MapView can fail, and the failure is reported through InflateException.
        try {
            v = inflater.inflate(ResourceIds.layout.mr_map_sheet, container, false);
        } catch (InflateException e) {
            // Attempting to retrieve inner cause to see if its an opengl exception
            Throwable cause = e;
            // Follows the cause chain to the innermost throwable; for example, an InflateException
            // caused by X caused by an OpenGL exception ends with lastCause set to the OpenGL
            // exception.
            Throwable lastCause = e;
            while (cause != null) {
                lastCause = cause;
                cause = cause.getCause();
            }

            // Without OpenGL support, the fragment removes itself and returns no view; any other
            // inflate failure is rethrown.
            if (lastCause instanceof MapView.OpenGLNotSupportedException) {
                getParentFragmentManager().beginTransaction().remove(this).commit();
            } else {
                throw e;
            }
        }

        // Registration also happens in onStart; the isRegistered check matters because EventBus
        // throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (v == null) {
            return null;
        }

        bottomSheetParent = (FrameLayout) v.findViewById(ResourceIds.id.mr_bottom_sheet_parent);
        bottomSheetLayout = (LinearLayout) v.findViewById(ResourceIds.id.mr_bottom_sheet);

        bottomSheetBehavior = ThreeStageCompressingBottomSheetBehavior.from(bottomSheetParent);

        if (bottomSheetBehavior != null) {
            // Peek height is twice the edge padding plus 18sp plus 6dp, rounded up. For example,
            // padding of 32px, a text scale of 2 and a density of 2 give 64 + 36 + 12 = 112px.
            int peekHeight = (int) Math.ceil(
                    getResources().getDimensionPixelSize(ResourceIds.dimen.mr_edge_padding) * 2.0F
                            + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics())
                            + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()));
            bottomSheetBehavior.setPeekHeight(peekHeight);
            // The sheet starts in state 5.
            bottomSheetBehavior.setState(5);
            bottomSheetBehavior.setBottomSheetCallback(new ThreeStageCompressingBottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    // Every state change is reposted as a BottomSheetStateEvent, which
                    // onBottomSheetStateEvent handles.
                    BottomSheetStateEvent.setState(newState).post();
                    // In state 3 the sheet fills its parent; in state 5 it shrinks to its content
                    // unless the last sheet event asked for variable height.
                    if (newState == 3) {
                        bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    } else if (!variableHeight && newState == 5) {
                        bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {
                    // not used
                }
            });
        }

        mapView = (MapView) v.findViewById(ResourceIds.id.mr_mapsheet);
        // The fragment registers itself for all four MapView event kinds and forwards to its own
        // outside listeners from there.
        mapView.setMapEventListener(this);
        mapView.setDirectionsEventListener(this);
        mapView.setMarkerEventListener(this);
        mapView.setMapClickEventListener(this);
        mapView.setAppKey(appKey);

        if(mapOptions == null) {
            mapOptions = mapView.getOptions();
        }
        // The bottom-sheet flag is forced on in the fragment's own options object before it is
        // handed to the MapView.
        mapOptions.USE_BOTTOMSHEET = true;


        // When map infos are already known they are passed with the options; otherwise only the
        // options are applied.
        if(mapInfos != null && !mapInfos.isEmpty()) {
            mapView.setOptions(mapOptions, new ArrayList<>(mapInfos.values()));
        } else {
            mapView.setOptions(mapOptions);
        }

        if(directionsOptions == null) {
            this.directionsOptions = mapView.getDirectionsOptions();
        } else {
            mapView.setDirectionsOptions(directionsOptions);
        }

        // The map key is applied only after the listeners and options are set. sheetLoading stays
        // true until the sheet reports state 7.
        mapView.setMapKey(mapKey);
        sheetLoading = true;

        return v;
    }

    @Override
    public void onDestroyView() {
        // The MapView is released and the field nulled; many later callbacks check mapView for
        // null and skip their work.
        if (this.mapView != null) {
            this.mapView.onDestroy();
            this.mapView = null;
        }

        if (tagStream != null) tagStream.dispose();

        // The sheet callback is detached so state changes after view destruction post no further
        // BottomSheetStateEvents.
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setBottomSheetCallback(null);
            bottomSheetBehavior = null;
        }

        bottomSheetLayout = null;
        bottomSheetParent = null;
        sheetEventListener = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Highlighted markers are removed at once, with no animation, when the fragment pauses.
        if (highlightedMarkers != null) {
            Transaction removeTransaction = new Transaction.Builder()
                    .setAnimationDuration(0)
                    .addMarker(highlightedMarkers)
                    .setType(Transaction.Type.REMOVE)
                    .build();
            this.mapView.commitTransaction(removeTransaction);
        }

        if (this.mapView != null)
            this.mapView.onPause();

        if (tagStream != null)
            tagStream.stopUpdatingTags();

        // Records that directions were active at pause time, so onResume hides the sheet instead
        // of closing directions.
        if (this.directionsActive) {
            directionsPendingResume = true;
        }

        // If location sharing is not initialised, the exception turns showFriends off for the rest
        // of this fragment's life, so onResume does not try again.
        if (showFriends) {
            boolean serviceRunning;
            try {
                serviceRunning = LocationSharing.shared().isUploadingServiceRunning();
            } catch (Exception e) {
                LOG.w("ShowFriends specified but location sharing is not initialized");
                serviceRunning = false;
                showFriends = false;
            }
            if (serviceRunning) {
                LocationSharing.shared().removeListener(this);
            }
        }

        // The polling timer and task are cancelled and dropped; onResume creates new ones.
        if (friendsTimer != null) {
            friendsTimer.cancel();
            friendsTimer = null;
        }

        if (friendsTask != null) {
            friendsTask.cancel();
            friendsTask = null;
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (this.mapView != null) {
            this.mapView.onResume();

            // A pending destination is replayed first: with a Builder source it is routed
            // directly, otherwise startDirections finds a source.
            if (pendingDestination != null) {
                if (fromSource != null) {
                    onSourceResult(pendingDestination, fromSource);
                } else {
                        startDirections(pendingDestination);
                }
            } else if (directionsActive && !directionsPendingResume){
                onDirectionsClosed();
            } else if(directionsActive) {
                // When directions survived a pause, the sheet is hidden after a 100 ms delay.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BottomSheetEvent.hide().post();
                    }
                }, 100);
            }

            directionsPendingResume = false;

            // Friend polling starts only when the uploading service is running. If location
            // sharing is not initialised, showFriends is turned off.
            if (showFriends) {
                boolean serviceRunning = false;
                try {
                    serviceRunning = LocationSharing.shared().isUploadingServiceRunning();
                } catch (Exception e) {
                    LOG.w("ShowFriends specified but location sharing is not initialized");
                    showFriends = false;
                }
                if (serviceRunning) {
                    LocationSharing.shared().addListener(this);

                    // The task runs immediately and then every 5000 ms on the Timer's thread;
                    // results are handed to the main-thread subscriber through a FriendsEvent.
                    friendsTimer = new Timer();

                    friendsTask = new TimerTask() {
                        @Override
                        public void run() {
                            if (shouldRefreshFriends()) {
                                LocationSharing.shared().getFriends(new LocationSharing.Callback<List<Friend>>() {
                                    @Override
                                    public void onSuccess(List<Friend> friendsResponse) {
                                        new FriendsEvent(friendsResponse).post();
                                    }

                                    @Override
                                    public void onError(LocationSharingException e) {
                                        // Only an error message containing the credentials text
                                        // stops polling, shows a Snackbar, stops posting location
                                        // updates and clears the current user; other errors are
                                        // ignored, and the next tick tries again.
                                        if (e.getErrorMessage() != null && e.getErrorMessage().contains("Invalid username/password")) {
                                            TimerTask timerTask = friendsTask;
                                            if (timerTask != null) {
                                                timerTask.cancel();
                                            }

                                            Snackbar.make(getView(), "Error retrieving friends", Snackbar.LENGTH_LONG)
                                                    .setAction("", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {

                                                        }
                                                    }).show();

                                            if (getActivity() != null) {
                                                LocationSharing.shared().stopPostingLocationUpdates(getActivity());
                                            }
                                            LocationSharing.shared().setCurrentUser(null);
                                        }
                                    }
                                });
                            }
                        }
                    };
                    friendsTimer.schedule(friendsTask, new Date(), 5000L);
                }
            }

            // An existing stream is resumed unless there is no targeted tag and tags are turned
            // off, in which case its markers are removed and the stream dropped. With no stream,
            // startTagStream decides whether to create one.
            if (this.tagStream != null) {
                if(Strings.isNullOrEmpty(this.tagMac) && !Meridian.getShared().showTags()) {
                    removeTagMarkers();
                } else {
                    this.tagStream.startUpdatingTags();
                    this.tagStreamPending = false;
                }
            } else {
                startTagStream();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Route, step index and the reroute flag are saved only while the MapView shows a route;
        // onCreate restores them.
        if (this.mapView != null && this.mapView.getRoute() != null) {
            outState.putSerializable("meridian.RouteKey", this.mapView.getRoute());
            outState.putInt("meridian.RouteStepKey", this.mapView.getRouteStepIndex());
            outState.putBoolean("meridian.RouteReRoute", reroute);
        }

        // Options fall back to the MapView's current options when the fragment holds none.
        MapOptions saveMapOptions = mapOptions;
        if (saveMapOptions == null && mapView != null) {
            saveMapOptions = mapView.getOptions();
        }

        outState.putSerializable("meridian.mapOptions", saveMapOptions);

        DirectionsOptions saveDirectionsOptions = directionsOptions;
        if (saveDirectionsOptions == null && mapView != null) {
            saveDirectionsOptions = mapView.getDirectionsOptions();
        }
        outState.putSerializable("meridian.directionsOptions", saveDirectionsOptions);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // A running location lookup is cancelled; its listener returns early on CANCELED, so no
        // directions sheet is opened.
        if (locationRequest != null && locationRequest.isRunning()) {
            locationRequest.cancel();
        }
        // Unregistering here means sheet and link events posted while stopped are not delivered to
        // this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == sourceRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // On success, the destination comes back in an extra and the chosen start comes
                // from the search result.
                DirectionsDestination pendingDirectionsDestination = (DirectionsDestination) data.getSerializableExtra("meridian.PendingDestinationKey");
                DirectionsStartSearchResult searchResult = SearchActivity.getSearchResult(data);
                Placemark placemark = searchResult.getPlacemark();

                DirectionsSource source;
                // An invalid placemark is routed by key; a valid one becomes a point on its parent
                // map.
                if (placemark.isInvalid()) {
                    source = DirectionsSource.forPlacemarkKey(placemark.getKey());
                } else {
                    source = DirectionsSource.forMapPoint(placemark.getKey().getParent(), new PointF(placemark.getX(), placemark.getY()));
                }
                onSourceResult(pendingDirectionsDestination, source);
            } else if (resultCode == 99) {
                directionsActive = false;
                directionsPendingResume = false;
                if (pendingDestination != null) {
                    if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0)
                        getActivity().getSupportFragmentManager().popBackStack();
                }
            }
            // Any result other than OK tells the MapView the directions request was cancelled.
            if (resultCode != Activity.RESULT_OK) mapView.onDirectionsRequestCanceled();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private boolean shouldRefreshFriends(){
        // No polling while uploading is paused.
        if(LocationSharing.shared().isUploadingPaused()){
            return false;
        }

        // Polls before the first listener push, or when the last push is more than 30000 * 14 =
        // 420000 ms (7 minutes) old. Since onFriendsUpdated sets the time, regular pushes keep the
        // 5-second task from fetching.
        return lastFriendsUpdate == null || (new Date().getTime() - lastFriendsUpdate.getTime()) > (30000 * 14);
    }

    private boolean isAccessible() {
        return MapView.isAccessible(getActivity());
    }

    /**
     * Static cache shared by all instances and keyed by map ID; each placemarks load replaces that
     * map's entry.
     */
    public static void addPlacemarkTypes(String mapId, HashMap<String, PlacemarkCountTuple> placemarksTypes) {
        placemarkTypesByMap.put(mapId, placemarksTypes);
    }

    /**
     * Holds the first placemark seen for a type, plus a count that onPlacemarksLoadFinish
     * increments for each further match.
     */
    static public class PlacemarkCountTuple {
         private final Placemark placemark;
         public PlacemarkCountTuple(Placemark placemark, int count){
             this.placemark = placemark;
            this.count = count;
        }

        public Placemark getPlacemark() {
             return placemark;
        }
        public int count;
    }

    /**
     * Raw static map from map ID to placemark-type counts; getPlacemarkTypesForMap returns null
     * for a map whose placemarks have not loaded yet.
     */
    static Map placemarkTypesByMap = new HashMap();

    public static HashMap<String, PlacemarkCountTuple> getPlacemarkTypesForMap(String mapKey){
        return (HashMap<String, PlacemarkCountTuple>) placemarkTypesByMap.get(mapKey);
    }
    ///////////////////////////////////////////////////////////////////////////
    // MAP EVENTS
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onMapLoadStart() {
        if (mapEventListener != null) {
            mapEventListener.onMapLoadStart();
        }

        // Three cases: no map infos triggers a paged fetch followed by loadFacilities; preloaded
        // infos go straight to loadFacilities; otherwise the search sheet is shown when no
        // directions, placemark or tag is pending.
        if(mapInfos.size() == 0) {
            allMapsRequest = new AllMapsInfoRequest.Builder()
                    .setAppKey(this.appKey)
                    .setListener(new MeridianRequest.PageListener<List<MapInfo>>() {

                        // Each page is merged into mapInfos by map ID, and onComplete loads
                        // facilities once all pages have arrived.
                        public void collectMapInfos(List<MapInfo> response) {
                            for(MapInfo info: response) {
                                mapInfos.put(info.getKey().getId(), info);
                            }
                        }

                        @Override
                        public void onResponse(List<MapInfo> response) {
                            collectMapInfos(response);
                        }

                        @Override
                        public void onComplete() {
                                loadFacilities();
                        }
                    })
                    .build();
            allMapsRequest.sendRequest();
        } else if(mapInfosLoaded) {
            loadFacilities();
        } else if (!directionsActive
                && this.placemarkId == null
                && tagMac == null) {
            showBottomSheet(SearchBottomSheet.newInstance(mapKey, facilities, mapInfos, amenitiesTypes));
            BottomSheetEvent.show().post();
        }

        // Friend markers are forgotten on every map load, so the next friends event treats
        // everyone on the new map as newly added.
        if (friendMarkers != null) {
            friendMarkers.clear();
        }

        // A stream is rebuilt per map when tags are shown and no placemark is being opened, or
        // whenever a specific tag is targeted.
        if((placemarkId == null && Meridian.getShared().showTags()) || !Strings.isNullOrEmpty(tagMac)) {
            if (tagStream != null) {
                tagStream.stopUpdatingTags();
            }

            tagMarkers.clear();
            TagStream.Builder tagStreamBuilder = new TagStream.Builder();

            // Without a target the stream covers the current map; with a target it follows that
            // single tag's MAC across maps.
            if (Strings.isNullOrEmpty(tagMac)) {
                if (this.mapView != null) {
                    tagStreamBuilder.addMapKey(this.mapView.getMapKey());
                }
            } else {
                tagStreamBuilder.addTagMac(appKey, tagMac);
                // Unless directions are pending, the tag's sheet is posted now, and the later tag
                // marker selection is told not to open it a second time.
                if (pendingDestination == null) {
                    tagCalloutSuppressed = true;
                    BottomSheetEvent.showTag(tagName, tagMac).post();
                }
            }

            tagStream = tagStreamBuilder.setListener(this).build();
            // The stream is built but not started; onMapLoadFinish or onResume starts it.
            tagStreamPending = true;
        } else {
            tagStream = null;
        }

        // A temporary pin from the previous map is removed without animation.
        if (tempMarker != null) {
            Transaction removeTransaction = new Transaction.Builder()
                    .setAnimationDuration(0)
                    .addMarker(tempMarker)
                    .setType(Transaction.Type.REMOVE)
                    .build();
            mapView.commitTransaction(removeTransaction);
            tempMarker = null;
        }
    }

    @Override
    public void onMapLoadFail(Throwable throwable) {
        // An outside listener replaces the default error dialog entirely.
        if (mapEventListener != null) {
            mapEventListener.onMapLoadFail(throwable);
        } else if (isAdded()) {
            String defaultMsg = getString(ResourceIds.string.mr_error_generic);
            // A VolleyError is reported with the no-connection message; any other failure gets the
            // generic message.
            if (throwable != null && throwable instanceof VolleyError) {
                defaultMsg = getString(ResourceIds.string.mr_error_map_load_no_connection);
            }
            final String errorMsg = defaultMsg;
            AlertDialog.Builder errorDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(FontUtil.typeface(FontUtil.getBoldFont(getContext()), getString(ResourceIds.string.mr_error_title)))
                    .setMessage(FontUtil.typeface(FontUtil.getFont(getContext()), errorMsg))
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setNegativeButton(FontUtil.typeface(FontUtil.getBoldFont(getContext()), getString(ResourceIds.string.mr_ok)), null);
            // A Reload button is offered only when both a view and a map key exist; it reapplies
            // the same key to retry the load.
            if (mapView != null && mapKey != null) {
                errorDialog.setPositiveButton(getString(ResourceIds.string.mr_reload), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MapSheetFragment.this.getMapView().setMapKey(MapSheetFragment.this.mapKey);
                        dialog.dismiss();
                    }
                });
            }
            errorDialog.show();
        }
    }

    @Override
    public void onMapLoadFinish() {
        // Starts a stream that onMapLoadStart built but did not start.
        if (tagStreamPending && tagStream != null) {
            this.tagStream.startUpdatingTags();
            this.tagStreamPending = false;
        }

        if (mapEventListener != null) {
            mapEventListener.onMapLoadFinish();
        }
    }

    @Override
    public void onMapRenderFinish() {
        if (mapEventListener != null) {
            mapEventListener.onMapRenderFinish();
        }

        // The fragment's map key is refreshed from the view, since related placemarks and links
        // can switch maps, and the change is posted as a MapChangedEvent.
        this.mapKey = mapView.getMapKey();
        MapChangedEvent.mapKey(mapKey).post();
    }

    @Override
    public void onMapTransformChange(Matrix matrix) {
        if (mapEventListener != null) {
            mapEventListener.onMapTransformChange(matrix);
        }
    }

    @Override
    public void onLocationUpdated(MeridianLocation loc) {
        // Location and orientation are stored so updateOrientation can check them against the
        // current route step.
        this.location = loc;

        updateOrientation();
        if (mapEventListener != null) {
            mapEventListener.onLocationUpdated(loc);
        }
    }

    @Override
    public void onOrientationUpdated(MeridianOrientation orientation) {
        this.orientation = orientation;

        updateOrientation();
        if (mapEventListener != null) {
            mapEventListener.onOrientationUpdated(orientation);
        }
    }

    @Override
    public void onPlacemarksLoadFinish() {
        // Counts searchable placemarks by type. Types starting with "restroom" are grouped by type
        // category; all others by type name. For example, two "restroom_a" placemarks in one
        // category plus three placemarks named Cafe give one category entry with count 2 and a
        // Cafe entry with count 3.
        HashMap<String, PlacemarkCountTuple> placemarkTypes = new HashMap<>();

        for (Placemark placemark : getMapView().getPlacemarks()) {
            if (!placemark.isSearchable()) {
                continue;
            }

            if (placemark.getType().toLowerCase().startsWith("restroom")) {
                PlacemarkCountTuple placemarkCountTuple = placemarkTypes.get(placemark.getTypeCategory());
                if (placemarkCountTuple != null) {
                    placemarkCountTuple.count++;
                    placemarkTypes.put(placemark.getTypeCategory(), placemarkCountTuple);
                } else {
                    placemarkTypes.put(placemark.getTypeCategory(), new PlacemarkCountTuple(placemark, 1));
                }
            } else {
                PlacemarkCountTuple placemarkCountTuple = placemarkTypes.get(placemark.getTypeName());
                if (placemarkCountTuple != null) {
                    placemarkCountTuple.count++;
                    placemarkTypes.put(placemark.getTypeName(), placemarkCountTuple);
                } else {
                    placemarkTypes.put(placemark.getTypeName(), new PlacemarkCountTuple(placemark, 1));
                }
            }
        }

        // The counts are published to the static per-map cache.
        addPlacemarkTypes(getMapView().getMapKey().getId(), placemarkTypes);

        // Selects the marker whose placemark key ID matches placemarkId, then stops at the first
        // match.
        if (placemarkId != null && mapView.getAllMarkers() != null) {
            for(Marker marker: mapView.getAllMarkers()) {
                Placemark placemark = mapView.getAssociatedPlacemark(marker);

                if(placemark != null && placemarkId.equals(placemark.getKey().getId())) {
                    scrollToMarker(marker);
                    break;
                }
            }
        }

        if (mapEventListener != null) {
            mapEventListener.onPlacemarksLoadFinish();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // MARKER EVENTS
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public boolean onMarkerSelect(Marker marker) {
        // Selecting any marker other than the temporary pin removes that pin.
        if (tempMarker != null && marker != tempMarker) {
            Transaction removeTransaction = new Transaction.Builder()
                    .setAnimationDuration(0)
                    .addMarker(tempMarker)
                    .setType(Transaction.Type.REMOVE)
                    .build();
            mapView.commitTransaction(removeTransaction);
            tempMarker = null;
        }

        if (this.markerEventListener != null) {
            if (this.markerEventListener.onMarkerSelect(marker)) {
                return true;
            }
        }

        // With no view, or while a route is displayed, default selection handling is skipped.
        if (this.mapView == null || this.mapView.getRoute() != null) {
            return false;
        }

        // Previous friend and tag selections are dropped before the new marker is classified.
        friendMarker = null;
        selectedTagMarker = null;

        // A tapped marker that belongs to the highlighted group is swapped for its highlighted
        // version.
        if (this.highlightedMarkers != null) {
            Marker highlightedMarker = this.highlightedMarkers.markerForHighlightedMarker(marker);
            if (highlightedMarker != null) {
                marker = highlightedMarker;
            }
        }

        Placemark placemark = mapView.getAssociatedPlacemark(marker);
        if (placemark != null) {
            marker.setShowsCallout(false);

            // A placemark linked to another map switches the view to that map and clears
            // placemarkId instead of opening a sheet.
            EditorKey relatedMapKey = placemark.getRelatedMapKey();
            if (relatedMapKey != null) {
                placemarkId = null;
                getMapView().setMapKey(relatedMapKey);
                return true;
            }

            BottomSheetEvent.showPlacemark(placemark.getName(), placemark).post();
            selectedPlacemark = placemark;

        } else if (marker instanceof ImageTagMarker && tagMarkers.containsValue(marker)) {
            marker.setShowsCallout(false);

            ImageTagMarker tagMarker = (ImageTagMarker) marker;
            TagBeacon tagBeacon = tagMarker.getTagBeacon();

            if (!tagCalloutSuppressed) {
                showBottomSheet(TagBottomSheet.newInstance(tagBeacon.getName(), tagBeacon.getMac(), appKey));
            }
            tagCalloutSuppressed = false;
            selectedTagMarker = tagMarker;

        } else if (marker instanceof FriendMarker && friendMarkers.containsValue(marker)) {
            marker.setShowsCallout(false);
            friendMarker = (FriendMarker) marker;
            if (friendMarker.getFriend() != null) {
                showBottomSheet(FriendBottomSheet.newInstance(friendMarker.getFriend().getFullName(), friendMarker.getFriend().getKey()));
            }
        } else if (mapView.isCurrentLocationMarker(marker)) {
            marker.setShowsCallout(false);
            showBottomSheet(LocationDotBottomSheet.newInstance(marker.getCalloutTitle(), marker.getCalloutDetails()));
        } else if (marker instanceof ClusteredMarker) {
            ClusteredMarker clusteredMarker = (ClusteredMarker) marker;
            ArrayList<Link> links = new ArrayList<>();
            String amenitiesCat = "";
            if (mapView != null && highlightedMarkers != null) {
                for (Marker m : clusteredMarker.getMarkers()) {
                    Placemark p = mapView.getAssociatedPlacemark(m);

                    if (p != null) {
                        Link amenitiesLink = Link.fromAmenitiesPlacemark(p, 0, null);
                        links.add(amenitiesLink);
                        amenitiesCat = p.getTypeName();
                    }
                }
            }
            BottomSheetEvent.showAmenities(amenitiesCat, links, true, null).post();
            return true;
        }

        return false;
    }

    @Override
    public boolean onMarkerDeselect(Marker marker) {
        // Deselection removes the temporary pin before the outside listener is asked.
        selectedPlacemark = null;
        if (tempMarker != null) {
            Transaction removeTransaction = new Transaction.Builder()
                    .setAnimationDuration(0)
                    .addMarker(tempMarker)
                    .setType(Transaction.Type.REMOVE)
                    .build();
            mapView.commitTransaction(removeTransaction);
            tempMarker = null;
        }

        if (this.markerEventListener != null) {
            if (this.markerEventListener.onMarkerDeselect(marker)) {
                return true;
            }
        }

        // A targeted tag's markers and stream are torn down here, and startTagStream can only
        // build a general stream once tagMac and placemarkId have been cleared below.
        if(tagMac != null) {
            removeTagMarkers();
        }

        selectedPlacemark = null;
        selectedTagMarker = null;
        friendMarker = null;
        placemarkId = null;
        highlightedMarkers = null;
        tagCalloutSuppressed = false;
        tagMac = null;
        tagName = null;

        // Rebuilds the map-wide tag stream if tags are enabled; removeTagMarkers has already
        // nulled the stream, so a new one is created.
        startTagStream();

        return false;
    }

    @Override
    public boolean onCalloutClick(Marker marker) {
        if (this.markerEventListener != null) {
            return this.markerEventListener.onCalloutClick(marker);
        }
        return false;
    }

    ///////////////////////////////////////////////////////////////////////////
    // DIRECTIONS EVENTS
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public boolean onDirectionsStart() {
        // The sheet is hidden before the outside listener is asked, whatever it answers.
        BottomSheetEvent.hide().post();
        return this.directionsEventListener != null && this.directionsEventListener.onDirectionsStart();
    }

    @Override
    public boolean onDirectionsError(Throwable tr) {
        // On failure, directions state is cleared, the search sheet returns, and any selection is
        // dropped through the map's click handling.
        directionsActive = false;
        directionsFriend = null;
        tagPoint = null;
        showBottomSheet(SearchBottomSheet.newInstance(mapKey, facilities, mapInfos, amenitiesTypes));
        BottomSheetEvent.show().post();

        if (mapView != null && (selectedPlacemark != null || selectedTagMarker != null || friendMarker != null)) {
            mapView.onMapClick();
        }

        return this.directionsEventListener != null && this.directionsEventListener.onDirectionsError(tr);
    }

    @Override
    public boolean onDirectionsClick(Marker marker) {
        if (this.directionsEventListener != null) {
            if (this.directionsEventListener.onDirectionsClick(marker)) {
                return true;
            }
        }

        Placemark placemark = mapView.getAssociatedPlacemark(marker);
        // Placemarks route by key when invalid, otherwise to their position on their own map.
        if (placemark != null) {
            if (placemark.isInvalid()) {
                startDirections(DirectionsDestination.forPlacemarkKey(placemark.getKey()));
            } else {
                startDirections(DirectionsDestination.forMapPoint(placemark.getKey().getParent(), new PointF(placemark.getX(), placemark.getY())));
            }
        } else if (marker instanceof FriendMarker) {
            // A friend is routed to only when their location is known, but directionsFriend is set
            // in either case.
            directionsFriend = ((FriendMarker) marker).getFriend();
            if (directionsFriend != null && directionsFriend.getLocation() != null) {
                startDirections(DirectionsDestination.forFriend(directionsFriend));
            }
        } else if (marker instanceof TagMarker) {
            startDirections(DirectionsDestination.forTag(((TagMarker) marker).getTagBeacon()));
        } else if (mapView.getUserMarkers() != null && mapView.getUserMarkers().contains(marker)) {
            startDirections(DirectionsDestination.forMapPoint(mapKey, new PointF(marker.getPosition()[0], marker.getPosition()[1])));
        }

        // Returns false even after starting directions.
        return false;
    }

    @Override
    public boolean onDirectionsClosed() {
        // Closing clears route, destination friend, tag point and the targeted tag, so tag
        // handling returns to map-wide mode.
        directionsActive = false;
        route = null;
        directionsFriend = null;
        tagPoint = null;
        tagMac =  null;
        tagName = null;

        if (mapView != null) {
            this.mapView.setRoute(null, 0);
        }

        // The orientation banner is hidden only when a detector exists.
        if (orientationDetector != null) {
            orientationDetector.reset();
            if (mapView != null) {
                mapView.hideBannerMessage(null);
            }
        }

        showBottomSheet(SearchBottomSheet.newInstance(mapKey, facilities, mapInfos, amenitiesTypes));
        BottomSheetEvent.show().post();

        return this.directionsEventListener != null && this.directionsEventListener.onDirectionsClosed();
    }

    @Override
    public boolean onRouteStepIndexChange(int index) {
        LOG.d("Step index changed to %d", index);

        if (this.directionsEventListener != null) {
            // If the outside listener takes the event, the stored step index is not updated.
            if (this.directionsEventListener.onRouteStepIndexChange(index)) {
                return true;
            }
        }
        this.routeStepIndex = index;
        updateOrientation();
        return false;
    }

    @Override
    public void onDirectionsReroute() {
        // The flag is set before the null check, so it still applies to the next
        // calculateDirections call even when this reroute cannot run.
        reroute = true;

        if (directions == null) {
            LOG.w("Failed to re-route because directions are not known. " +
                    "This is usually caused by using mapView.setRoute with mapFragment. " +
                    "Use StartDirections instead.");
            return;
        }

        // A friend destination first refreshes its starting location so the new route targets
        // where the friend is now.
        if (this.directions.getDestination() instanceof DirectionsDestination.FriendPoint)
            ((DirectionsDestination.FriendPoint) this.directions.getDestination()).updateInitialLocation();
        startDirections(this.directions.getDestination());
    }

    @Override
    public void onUseAccessiblePathsChange() {
        if (directionsEventListener != null) {
            directionsEventListener.onUseAccessiblePathsChange();
        }

        // The previous request is rebuilt with the transport type that matches the accessibility
        // setting and recalculated directly, without going through calculateDirections.
        if (directions != null) {
            directions = new Directions.Builder(directions)
                    .setTransportType(isAccessible() ? TransportType.ACCESSIBLE : TransportType.WALKING)
                    .build();

            directions.calculate();
        }
    }

    @Override
    public boolean onLocationButtonClick() {
        return this.mapClickEventListener != null && this.mapClickEventListener.onLocationButtonClick();
    }

    @Override
    public boolean onOverviewButtonClick() {
        return this.mapClickEventListener != null && this.mapClickEventListener.onOverviewButtonClick();
    }

    @Override
    public boolean onLongPress(float x, float y) {
        return this.mapClickEventListener != null && this.mapClickEventListener.onLongPress(x, y);
    }

    @Override
    public boolean onMapClick() {
        // Any map click removes the temporary pin first.
        if (tempMarker != null) {
            Transaction removeTransaction = new Transaction.Builder()
                    .setAnimationDuration(0)
                    .addMarker(tempMarker)
                    .setType(Transaction.Type.REMOVE)
                    .build();
            mapView.commitTransaction(removeTransaction);
            tempMarker = null;
        }

        if (mapClickEventListener != null && mapClickEventListener.onMapClick()) {
            return true;
        }

        // With nothing targeted and no directions, a click returns the sheet to search.
        if (!directionsActive && placemarkId == null && tagMac == null) {
            showBottomSheet(SearchBottomSheet.newInstance(mapKey, facilities, mapInfos, amenitiesTypes));
            BottomSheetEvent.show().post();
        }

        return false;
    }

    ///////////////////////////////////////////////////////////////////////////
    // TAG STREAM
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onTagsUpdated(List<TagBeacon> tagList) {
        LOG.d("we got %s tags", tagList.size());
        // Ignored unless a specific tag is targeted, or tags are enabled and no placemark is being
        // opened.
        if (Strings.isNullOrEmpty(this.tagMac) && (!Meridian.getShared().showTags() || placemarkId != null)) return;

        // Every marker change in this batch goes into a single UPDATE transaction committed after
        // the loop.
        Transaction.Builder tagTransaction = new Transaction.Builder().setType(Transaction.Type.UPDATE);

        ImageTagMarker addTagMarker = null;
        boolean addTagMarkerIsNew = false;
        for (TagBeacon tagBeacon : tagList) {
            if (tagBeacon.getLocation() == null)
                continue;

            // In targeted mode, other MACs are skipped, and the tag sheet receives a copy of the
            // beacon with its new location.
            if (!Strings.isNullOrEmpty(tagMac)) {
                // This is a targeted tag beacon
                if (tagBeacon.getMac() == null || !tagBeacon.getMac().equals(tagMac)) {
                    continue;
                }
                if (tagBeacon.getLocation() != null) {
                    TagBottomSheet.UpdateTagLocationEvent.update(new TagBeacon(tagBeacon)).post();
                    // On its first located sighting on another map, the view switches to that map
                    // on the UI thread and the rest of this list is skipped; the following stream
                    // runs on the new map.
                    if (tagBeacon.getLocation().getMapKey() != null && !tagBeacon.getLocation().getMapKey().equals(mapKey) && followTagMap) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(mapView != null) {
                                    mapView.setMapKey(EditorKey.forMap(tagBeacon.getMapId(), appKey));
                                }
                            }
                        });
                        followTagMap = false;
                        break;
                    }
                    followTagMap = false;
                }
            }

            if (tagBeacon.getMapId() != null && mapView != null && mapView.getMapKey() != null && !tagBeacon.getMapId().equals(mapView.getMapKey().getId())) {
                // ignore any tag that isn't on the current map
                continue;
            }

            // Control tags are shown only when they are the targeted tag.
            if (Strings.isNullOrEmpty(tagMac) && tagBeacon.isControlTag()) {
                continue;
            }

            // Unknown beacons get a new marker; known ones move when a point is available.
            // addTagMarkerIsNew therefore reflects the last beacon that was created or moved.
            ImageTagMarker tagMarker = this.tagMarkers.get(tagBeacon);
            if (tagMarker == null) {
                if (getContext() == null) return; // fragment is detached, stop now.
                tagMarker = new ImageTagMarker(getActivity(), tagBeacon);
                this.tagMarkers.put(tagBeacon, tagMarker);
                addTagMarkerIsNew = true;
            } else {
                PointF tagBeaconPoint = tagBeacon.getLocation() != null ? tagBeacon.getLocation().getPoint() : null;
                if (tagBeaconPoint != null) {
                    tagMarker.setPosition(tagBeaconPoint.x, tagBeaconPoint.y);
                    addTagMarkerIsNew = false;
                }
            }

            // In targeted mode, the matching marker is remembered for automatic selection.
            if (!Strings.isNullOrEmpty(tagMac)) {
                addTagMarker = tagMarker;
            }

            tagTransaction.addMarker(tagMarker);

            // The enlarged selected copy is moved along with the beacon and added to the same
            // transaction.
            if (hasSelectedTag() && selectedTagMarker.getTagBeacon().getMac().equals(tagBeacon.getMac())) {

                PointF tagBeaconPoint = tagBeacon.getLocation() != null ? tagBeacon.getLocation().getPoint() : null;
                if (tagBeaconPoint != null) {
                    selectedTagMarker.setPosition(tagBeaconPoint.x, tagBeaconPoint.y);
                    tagTransaction.addMarker(selectedTagMarker);

                    TagBottomSheet.UpdateTagLocationEvent.update(new TagBeacon(tagBeacon)).post();
                }
            }

            // While routing to a tag, the destination's location follows the beacon with the same
            // MAC.
            if (directionsActive) {
                if (tagPoint == null || tagPoint.getTag() == null || tagBeacon.getMac() == null) {
                    continue;
                }

                if (tagBeacon.getMac().equals(tagPoint.getTag().getMac())) {
                    tagPoint.updateLocation(tagBeacon.getLocation());
                }
            }
        }

        if (mapView != null && tagTransaction.getSize() > 0) {
            mapView.commitTransaction(tagTransaction.build());
            // A newly created targeted marker is selected and scrolled into view unless directions
            // are active.
            if (addTagMarkerIsNew && addTagMarker != null && !directionsActive) {
                final ImageTagMarker markerToSelect = addTagMarker;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mapView != null) {
                            mapView.onMarkerClick(markerToSelect);
                            // Builds a view-sized rectangle centred on the origin, maps it through
                            // the inverse of getCurrentScreenToMapTransform(), then shifts it to
                            // the marker position with x reduced by 100. For a 1080×1920 view, the
                            // rectangle is (-540, -960, 540, 960) before mapping.
                            RectF selectedBounds = new RectF(0, 0, mapView.getWidth(), mapView.getHeight());
                            selectedBounds.offset(-selectedBounds.width() / 2f, -selectedBounds.height() / 2f);
                            Matrix currentMapToScreen = mapView.getCurrentScreenToMapTransform();
                            Matrix transformToMapCoordinates = new Matrix();
                            currentMapToScreen.invert(transformToMapCoordinates);
                            transformToMapCoordinates.mapRect(selectedBounds);
                            selectedBounds.offset(markerToSelect.getPosition()[0] - 100, markerToSelect.getPosition()[1]);
                            mapView.scrollToRect(selectedBounds, true);
                        }
                    }
                });
                selectedTagMarker = addTagMarker;
            }
        }
    }

    @Override
    public void onTagsRemoved(List<TagBeacon> tagsLeaving) {
        // The same gate as onTagsUpdated. In targeted mode only that MAC is removed; otherwise
        // every leaving tag that has a marker is removed.
        if (!Strings.isNullOrEmpty(tagMac) || (Meridian.getShared().showTags() && placemarkId == null)) {

            Transaction.Builder tagTransaction = new Transaction.Builder().setType(Transaction.Type.REMOVE);

            ImageTagMarker tagMarker;
            for (TagBeacon tag : tagsLeaving) {
                if (Strings.isNullOrEmpty(tagMac) || tag.getMac().equals(tagMac)) {
                    tagMarker = tagMarkers.get(tag);
                    if (tagMarker == null) continue;
                    tagTransaction.addMarker(tagMarker);

                    // If a leaving tag is the selected one, it is deselected through the map's
                    // click handling.
                    if (mapView != null && hasSelectedTag() && selectedTagMarker.getTagBeacon().getMac().equals(tag.getMac())) {
                        mapView.onMapClick();
                    }
                }
            }

            if (mapView != null && tagTransaction.getSize() > 0) {
                mapView.commitTransaction(tagTransaction.build());
            }
        }
    }

    private void startTagStream() {
        // No map-wide stream is created without a view, while a tag is targeted or a placemark is
        // being opened, or when tags are turned off.
        if(mapView == null
                || !Strings.isNullOrEmpty(this.tagMac)
                || placemarkId != null
                || !Meridian.getShared().showTags()) {
            return;
        }

        // only start the tag stream if it hasn't been started already.
        if (tagStream == null) {
            TagStream.Builder tagStreamBuilder = new TagStream.Builder();

            if(mapView != null) {
                tagStreamBuilder.addMapKey(mapView.getMapKey());
            }
            tagStream = tagStreamBuilder.setListener(this).build();
            tagStream.startUpdatingTags();
            this.tagStreamPending = false;
        }
    }

    private void removeTagMarkers() {
        // Requires an existing stream: it is stopped and dropped, and startTagStream or
        // onMapLoadStart builds a new one.
        tagStream.stopUpdatingTags();
        tagStream = null;

        Transaction.Builder tagTransaction = new Transaction.Builder().setType(Transaction.Type.REMOVE);
        for (ImageTagMarker tagMarker : tagMarkers.values()) {
            if (tagMarker == null) continue;
            tagTransaction.addMarker(tagMarker);
            // Removals are committed in batches as soon as a batch exceeds 200. For example, 450
            // markers commit 201, 201 and then 48.
            if (mapView != null && tagTransaction.getSize() > 200) {
                mapView.commitTransaction(tagTransaction.build());
                tagTransaction = new Transaction.Builder().setType(Transaction.Type.REMOVE);
            }
        }
        if (tagTransaction.getSize() > 0) {
            mapView.commitTransaction(tagTransaction.build());
        }
        // The marker map is emptied, so later updates create fresh markers.
        tagMarkers.clear();
    }

    private boolean hasSelectedFriend() {
        // Null-safe checks that let callers compare the selected friend's key without further null
        // tests.
        return friendMarker != null && friendMarker.getFriend() != null && friendMarker.getFriend().getKey() != null;
    }

    private boolean hasSelectedTag() {
        // Null-safe checks that let callers compare the selected tag's MAC without further null
        // tests.
        return selectedTagMarker != null && selectedTagMarker.getTagBeacon() != null && selectedTagMarker.getTagBeacon().getMac() != null;
    }

    ///////////////////////////////////////////////////////////////////////////
    // NICHE EVENTS
    ///////////////////////////////////////////////////////////////////////////

    private void scrollToMarker(Marker marker) {
        // Selects the marker first, then scrolls using the same rectangle calculation as the tag
        // auto-select in onTagsUpdated.
        mapView.onMarkerClick(marker);

        RectF selectedBounds = new RectF(0, 0, mapView.getWidth(), mapView.getHeight());
        selectedBounds.offset(-selectedBounds.width() / 2f, -selectedBounds.height() / 2f);
        Matrix currentMapToScreen = mapView.getCurrentScreenToMapTransform();
        Matrix transformToMapCoordinates = new Matrix();
        currentMapToScreen.invert(transformToMapCoordinates);
        transformToMapCoordinates.mapRect(selectedBounds);
        selectedBounds.offset(marker.getPosition()[0] - 100, marker.getPosition()[1]);
        mapView.scrollToRect(selectedBounds, true);
    }

    private void loadFacilities() {
        placemarksRequest = (PlacemarksRequest) new PlacemarksRequest.Builder()
                .setAppKey(appKey)
                .setFilterFacilities()
                .setListener(new MeridianRequest.PageListener<List<Placemark>>() {
                    // Pages are collected as they arrive and processed only in onComplete.
                    final List<Placemark> placemarks = new ArrayList<Placemark>();

                    public void collect(List<Placemark> response) {
                        placemarks.addAll(response);
                    }

                    @Override
                    public void onResponse(List<Placemark> response) {
                        collect(response);
                    }

                    @Override
                    public void onComplete() {
                        // Keeps placemarks whose map is known and is published (or unpublished
                        // maps are allowed), excluding the exclusion_area type.
                        for (Placemark placemark : placemarks) {
                            MapInfo mapInfo = MapSheetFragment.this.mapInfos.get(placemark.getKey().getParent().getId());
                            if (mapInfo != null && (Meridian.getShared().showUnpublishedMaps() || mapInfo.isPublished()) && !placemark.getType().equalsIgnoreCase("exclusion_area")) {
                                MapSheetFragment.this.facilities.add(Facility.fromPlacemark(placemark));
                            }
                        }
                        // The search sheet is refreshed with the new facilities unless a placemark
                        // or tag is targeted.
                        if(MapSheetFragment.this.placemarkId == null && MapSheetFragment.this.tagMac == null) {
                            SearchBottomSheet searchBottomSheet = SearchBottomSheet.newInstance(MapSheetFragment.this.mapKey, facilities, mapInfos, amenitiesTypes);
                            MapSheetFragment.this.showBottomSheet(searchBottomSheet);
                        }
                            mapInfosLoaded = false;
                    }
                })
                .setErrorListener(new MeridianRequest.ErrorListener() {
                    @Override
                    public void onError(Throwable error) {
                        // Errors are only logged, and facilities keep their previous contents.
                        LOG.d("Facilities Request Error", error);
                    }
                })
                .build();
        placemarksRequest.sendRequest();
    }

    @SuppressWarnings("ConstantConditions")
    private void showDirectionsSearch(DirectionsDestination destination) {
        // The destination stays pending while the user picks a start; this fragment receives the
        // choice through onSearchResultSelected or onSearchCanceled.
        pendingDestination = destination;
        DirectionsSearchBottomSheet directionsSearchSheet = DirectionsSearchBottomSheet
                .newInstance(appKey, destination.getSearchExclusions(), destination, mapInfos);
        directionsSearchSheet.setSearchResultSelectedListener(this);
        showBottomSheet(directionsSearchSheet);
        BottomSheetEvent.showFull(false).post();
    }

    /**
     * All start-point paths end here: the onResume replay, activity results, location results and
     * search selections.
     */
    protected void onSourceResult(DirectionsDestination destination, DirectionsSource source) {
        calculateDirections(destination, source);
    }

    /**
     * Starts directions to the given destination.
     *
     * @param destination Placemark or Point to route people to.
     * @see DirectionsDestination
     */
    public void startDirections(DirectionsDestination destination) {
        // Directions are marked active before any early return.
        directionsActive = true;

        if (directions != null) {
            directions.cancel();
        }

        // While a location lookup is in flight, this call returns without storing its destination.
        if (locationRequest != null && locationRequest.isRunning()) {
            return;
        }

        fromSource = null;

        // With no activity attached, the destination is kept for onResume to replay.
        if (getActivity() == null) {
            pendingDestination = destination;
            return;
        } else {
            pendingDestination = null;
        }

        this.mapView.onDirectionsRequestStart();

        // Without the blue dot, the user must choose a starting point.
        if (!Sku.getShared().showBlueDot()) {
            showDirectionsSearch(destination);
            return;
        }

        locationRequest = LocationRequest.requestCurrentLocation(getActivity(), appKey, new LocationRequest.LocationRequestListener() {
            @Override
            public void onResult(final MeridianLocation l) {

                // A missing location, or one older than 10000 ms (10 seconds), falls back to the
                // start search.
                if (l == null || l.getAgeMillis() > 10000) {
                    showDirectionsSearch(destination);
                    return;
                }
                MapSheetFragment.this.onSourceResult(destination, DirectionsSource.forMapPoint(l.getMapKey(), l.getPoint()));
            }

            @Override
            public void onError(LocationRequest.ErrorType errorType) {
                // A cancelled lookup, as done in onStop, opens nothing.
                if (errorType == LocationRequest.ErrorType.CANCELED) {
                    return;
                }
                showDirectionsSearch(destination);
            }
        });
    }

    @Override
    public void onSearchResultSelected(DirectionsDestination destination, DirectionsStartSearchResult result) {
        // A chosen search result becomes a source addressed by its placemark key.
        onSourceResult(destination, DirectionsSource.forPlacemarkKey(result.getPlacemark().getKey()));
    }

    @Override
    public void onSearchCanceled() {
        // Canceling leaves directions mode and reopens the selected placemark's sheet, or the full
        // search sheet when nothing is selected.
        pendingDestination = null;
        directionsActive = false;
        mapView.onDirectionsRequestCanceled();
        if (selectedPlacemark != null) {
            showBottomSheet(PlacemarkBottomSheet.newInstance(selectedPlacemark.getName(), selectedPlacemark.getKey(), selectedPlacemark));
        } else {
            showBottomSheet(SearchBottomSheet.newInstance(mapKey, facilities, mapInfos, amenitiesTypes));
            BottomSheetEvent.showFull(false).post();
        }
    }

    public void endDirections() {
        // Does nothing when no Directions request has been built.
        if (directions == null) return;
        directions.cancel();
        this.mapView.endDirections();
    }

    private void calculateDirections(final DirectionsDestination destination, final DirectionsSource source) {
        // Any earlier request is cancelled, so only the newest calculation reports back.
        if (directions != null) {
            directions.cancel();
        }

        // Without an activity, the destination is stored and onResume replays it.
        if (getActivity() == null) {
            pendingDestination = destination;
            return;
        } else {
            pendingDestination = null;
        }

        tagPoint = destination instanceof DirectionsDestination.TagPoint ? (DirectionsDestination.TagPoint) destination : null;

        directions = new Directions.Builder()
                .setAppKey(appKey)
                .setDestination(destination)
                .setListener(new Directions.DirectionsRequestListener() {
                    @Override
                    public void onDirectionsRequestComplete(DirectionsResponse response) {
                        // The first route of the response is kept and the step index reset; each
                        // callback fetches the current MapView because the view may be gone by the
                        // time the response arrives.
                        route = response.getRoutes().get(0);
                        routeStepIndex = 0;

                        MapView mapView = MapSheetFragment.this.getMapView();
                        if (mapView != null) {
                            mapView.onDirectionsRequestComplete(response);
                        }
                    }

                    @Override
                    public void onDirectionsRequestCanceled() {
                        MapView mapView = MapSheetFragment.this.getMapView();
                        if (mapView != null) {
                            mapView.onDirectionsRequestCanceled();
                        }
                    }

                    @Override
                    public void onDirectionsRequestError(Throwable error) {
                        MapView mapView = MapSheetFragment.this.getMapView();
                        if (mapView != null) {
                            mapView.onDirectionsRequestError(error);
                        }
                    }

                    @Override
                    public void onDirectionsRequestStart() {
                        MapView mapView = MapSheetFragment.this.getMapView();
                        if (mapView != null) {
                            mapView.onDirectionsRequestStart();
                        }
                    }
                })
                .setTransportType(isAccessible() ? TransportType.ACCESSIBLE : TransportType.WALKING)
                .setReroute(reroute)
                .setSource(source)
                .build();

        // The reroute flag affects only this one request.
        reroute = false;

        directions.calculate();
    }

    /**
     * <p>Sets the map sheet event listener. Implement this
     * and respond to sheet events.
     * </p>
     * <p>It can be used to intercept default callbacks like
     * onCallPermissionEvent.
     * </p>
     */
    public void setMapSheetEventListener(MapSheetEventListener listener) {
        this.sheetEventListener = listener;
    }

    /**
     * <p>Sets the map event listener.
     * </p>
     */
    public void setMapEventListener(MapView.MapEventListener listener) {
        this.mapEventListener = listener;
    }

    /**
     * <p>Sets the {@link MapView.MapClickEventListener} for all
     * map touch/click events.
     * </p>
     */
    public void setMapClickEventListener(MapView.MapClickEventListener listener) {
        this.mapClickEventListener = listener;
    }

    /**
     * <p>Sets the {@link MapView.MarkerEventListener} for all
     * marker related events.
     * </p>
     */
    public void setMarkerEventListener(MapView.MarkerEventListener listener) {
        this.markerEventListener = listener;
    }

    /**
     * <p>Sets the {@link MapView.DirectionsEventListener} for all
     * directions related events.
     * </p>
     */
    public void setDirectionsEventListener(MapView.DirectionsEventListener listener) {
        this.directionsEventListener = listener;
    }

    /**
     * <p>Sets the {@link DirectionsOptions}.
     * </p>
     */
    public void setDirectionsOptions(DirectionsOptions directionsOptions) {
        // Values are applied through set() onto the fragment's own instance rather than by storing
        // the caller's object, and then pushed to the MapView if it exists.
        if (this.directionsOptions == null) {
            this.directionsOptions = DirectionsOptions.getDefaultOptions();
        }

        this.directionsOptions.set(directionsOptions);

        if (mapView != null) {
            mapView.setDirectionsOptions(this.directionsOptions);
        }
    }

    /**
     * <p>Sets the {@link MapOptions}.
     * </p>
     */
    public void setMapOptions(MapOptions mapOptions) {
        // Same as setDirectionsOptions: values are applied with set() onto the fragment's own
        // instance and then passed to the MapView.
        if (this.mapOptions == null) {
            this.mapOptions = MapOptions.getDefaultOptions();
        }

        this.mapOptions.set(mapOptions);

        if (mapView != null) {
            mapView.setOptions(this.mapOptions);
        }
    }

    /**
     * Carries a friends list from the polling thread or the sharing listener to the main-thread
     * subscriber onRenderFriendsEvent.
     */
    private class FriendsEvent extends BaseEvent {
       List friends;

       FriendsEvent(List friends) {
           this.friends = friends;
       }

       public List getFriends() {
           return friends;
       }
   }

    @Override
    public void onFriendsUpdated(List<Friend> updatedFriends) {
        new FriendsEvent(updatedFriends).post();
        // Stamping the time makes shouldRefreshFriends skip polling for the next 7 minutes.
        lastFriendsUpdate = new Date();
    }

    @Override
    public void onPostingLocationUpdatesStarted() {
    }

    @Override
    public void onPostingLocationUpdatesStopped() {
        // When location posting stops, the fragment stops listening to location sharing.
        LocationSharing.shared().removeListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRenderFriendsEvent(FriendsEvent event) {

        List<Friend> updateFriends = event.getFriends();

        // Without a map, or without a list, all friend markers are forgotten.
        if (this.mapView == null || this.mapView.getMapKey() == null || updateFriends == null) {
            if(this.friendMarkers != null)
                friendMarkers.clear();
            return;
        }

        // A previous friend is leaving when missing from the update, or when no longer on this map
        // and sharing.
        List<Friend> leavingFriends = Lists.filter(friends, new Lists.IPredicate<Friend>() {
            @Override
            public boolean apply(Friend friend) {
                if(updateFriends.contains(friend) && (mapView == null || friend == null ||
                        friend.isInSameMapAndSharing(mapView.getMapKey()))) {
                    return false;
                }
                return true;
            }
        });

        List<Marker> markersToRemove = new ArrayList<>();

        for (Friend friend : leavingFriends) {
            if (friendMarkers.get(friend.getKey()) != null) {
                markersToRemove.add(friendMarkers.get(friend.getKey()));
                friendMarkers.remove(friend.getKey());
            }

            // If the selected friend is leaving, it is deselected through the map's click
            // handling.
            if (mapView != null && hasSelectedFriend() && friendMarker.getFriend().getKey().equals(friend.getKey())) {
                mapView.onMapClick();
            }
        }

        if (mapView != null && !markersToRemove.isEmpty()) {
            Transaction.Builder removeBuilder = new Transaction.Builder()
                    .setType(Transaction.Type.REMOVE)
                    .setAnimationDuration(0)
                    .addMarkers(markersToRemove);

            mapView.commitTransaction(removeBuilder.build());
        }

        // The event's own list is changed in place and becomes the new friends list at the end.
        updateFriends.removeAll(leavingFriends);

        // Added friends are those without a marker who are on this map and sharing; markers are
        // created only for those whose location's map key equals the view's map key.
        List<Friend> addedFriends = Lists.filter(updateFriends, new Lists.IPredicate<Friend>() {
            @Override
            public boolean apply(Friend friend) {
                if (friendMarkers.get(friend.getKey()) == null && mapView != null && friend.isInSameMapAndSharing(mapView.getMapKey())) {
                    return true;
                }
                return false;
            }
        });

        for (Friend addedFriend : addedFriends) {
            if (mapView != null && addedFriend != null && addedFriend.getLocation() != null && addedFriend.getLocation().getMapKey() != null && addedFriend.getLocation().getMapKey().equals(mapView.getMapKey())) {
                friendMarkers.put(addedFriend.getKey(), new FriendMarker(getActivity(), addedFriend));
            }
        }

        // Current friends were in the previous list and are still on this map, so they already
        // have markers to move.
        List<Friend> currentFriends = Lists.filter(updateFriends, new Lists.IPredicate<Friend>() {
            @Override
            public boolean apply(Friend friend) {
                if (friends.contains(friend) && mapView != null && friend != null && friend.isInSameMapAndSharing(mapView.getMapKey())) {
                    return true;
                }
                return false;
            }
        });

        for (Friend friend : currentFriends) {
            // The selected friend's enlarged marker is moved with a 250 ms animation before the
            // regular marker is updated.
            if (mapView != null && hasSelectedFriend() && friendMarker.getFriend().getKey().equals(friend.getKey())) {
                friendMarker.setPosition(friend.getLocation().getX().intValue(), friend.getLocation().getY().intValue());

                Transaction updateFriendMarkerTransaction = new Transaction.Builder()
                        .setAnimationDuration(250)
                        .addMarker(friendMarker)
                        .build();

                mapView.commitTransaction(updateFriendMarkerTransaction);
            }

            ((FriendMarker) friendMarkers.get(friend.getKey())).getFriend().setLocation(friend.getLocation());
            friendMarkers.get(friend.getKey()).setPosition(friend.getLocation().getX().intValue(), friend.getLocation().getY().intValue());
        }

        // New and moved markers are committed together with a 250 ms animation.
        if (mapView != null && !friendMarkers.isEmpty()) {
            Transaction.Builder addBuilder = new Transaction.Builder()
                    .setAnimationDuration(250)
                    .addMarkers(friendMarkers.values());

            mapView.commitTransaction(addBuilder.build());
        }

        // The Builder's friend is selected once, on the UI thread, and only from current friends,
        // so selection happens on the first update in which that friend is already known.
        if (friendKey != null) {
            for (final Friend friend : currentFriends) {
                if (friend.getKey().equals(friendKey)) {
                    final Marker marker = friendMarkers.get(friend.getKey());
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mapView != null) {
                                mapView.onMarkerClick(marker);
                            }
                        }
                    });
                    friendKey = null;
                    break;
                }
            }
        }

        // While routing to a friend, the destination friend takes that friend's latest location.
        if (directionsActive && directionsFriend != null) {
            for (Friend friend : currentFriends) {
                if (directionsFriend != null && friend.getKey().equals(directionsFriend.getKey())) {
                    directionsFriend.setLocation(friend.getLocation());
                    break;
                }
            }
        }

        friends = updateFriends;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallPermissionEvent(CallPermissionEvent event) {
        // If the outside listener reports the request as handled, no permission-denied message is
        // shown.
        if (sheetEventListener != null && sheetEventListener.onCallPermissionRequested()) {
            return;
        }

        Misc.message(getContext(), getString(ResourceIds.string.mr_error_permission_denied),
                getString(ResourceIds.string.mr_error_generic), getString(ResourceIds.string.mr_close),
                new Misc.Callback() {
                    @Override
                    public void onPositiveButton(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenLinkEvent(OpenLinkEvent event) {
        LOG.d("Opening link %s", String.valueOf(event.getLink()));
        // Null links are ignored; each kind of link leads to one sheet, map action or intent
        // below.
        Link link = event.getLink();
        event.getFromView();
        if (link == null) {
            return;
        }

        if (link.getKind() == Link.Kind.PLACEMARK) {
            Placemark placemark = link.getPlacemark();
            EditorKey placemarkKey;
            // The placemark key comes from the link's placemark, or from its ID and map key;
            // without both, the link is dropped.
            if (placemark != null) {
                placemarkKey = placemark.getKey();
            } else {
                if (Strings.isNullOrEmpty(link.getId()) || link.getMapKey() == null) {
                    LOG.w("Unknown placemark %s", link);
                    return;
                }
                placemarkKey = new EditorKey(link.getId(), link.getMapKey());
            }

            // A placemark on another map switches maps and stores its ID, so
            // onPlacemarksLoadFinish selects it once the new map's placemarks load.
            if (placemarkKey != null && !placemarkKey.getParent().getId().equals(mapKey.getId())) {
                LOG.w("switch map %s", placemarkKey.getParent());
                placemarkId = placemarkKey.getId();
                mapView.setMapKey(placemarkKey.getParent());
                return;
            }

            // A flat placemark marker with the same ID is selected and scrolled to.
            if (mapView.getAllMarkers() != null) {
                for (Marker marker : mapView.getAllMarkers()) {
                    if (marker instanceof FlatPlacemarkMarker) {
                        FlatPlacemarkMarker flatMarker = (FlatPlacemarkMarker) marker;
                        if (flatMarker.getPlacemarkId() != null && flatMarker.getPlacemarkId().equals(placemarkKey.getId())) {
                            scrollToMarker(marker);
                            return;
                        }
                    }
                }

                // The placemark has no marker on the map, so show a temporary selected marker for it.
                for (Placemark mapPlacemark : mapView.getPlacemarks()) {
                    if (placemarkKey.equals(mapPlacemark.getKey())) {
                        // The pin combines an unhidden marker with a selection pin, is kept as
                        // tempMarker and removed on the next click or selection.
                        tempMarker = selectedMarkerForPlacemark(markerForHiddenPlacemark(mapPlacemark), mapPlacemark);
                        Transaction addTransaction = new Transaction.Builder()
                                .setAnimationDuration(0)
                                .addMarker(tempMarker)
                                .build();
                        mapView.commitTransaction(addTransaction);
                        BottomSheetEvent.showPlacemark(mapPlacemark.getName(), mapPlacemark).post();
                        selectedPlacemark = mapPlacemark;
                        return;
                    }
                }
            }
            LOG.w("Could not find placemark %s", placemark);
        } else if (link.getKind() == Link.Kind.NEAREST_AMENITY_TYPE
                || link.getKind() == Link.Kind.SHOW_PLACEMARK_TYPE_ON_MAP) {
            // The restroom group matches raw types starting with "restroom"; other links match
            // when the type, compared case-insensitively, starts with the facility type's enum
            // name.
            boolean restrooms = link.getAmenitiesCategory() != null && link.getAmenitiesCategory().equals("grouped.restroom");
            ArrayList<Marker> matchingMarkers = new ArrayList<>();
            for (Marker marker : mapView.getAllMarkers()) {
                Placemark placemark = mapView.getAssociatedPlacemark(marker);
                if (placemark != null && placemark.isSearchable()) {
                    if (restrooms) {
                        if (placemark.getType().startsWith("restroom")) {
                            matchingMarkers.add(marker);
                        }
                    } else if (placemark.getType().toUpperCase().startsWith(link.getFacilityType().name().toUpperCase())) {
                        matchingMarkers.add(marker);
                    }
                }
            }

            // Several matches are highlighted as a group with a 500 ms animation, a single match
            // is selected and scrolled to, and no match changes nothing.
            if (matchingMarkers.size() > 1) {
                highlightedMarkers = new HighlightedMarkers.Builder(matchingMarkers).build();
                Transaction highlightTransaction = new Transaction.Builder()
                        .setAnimationDuration(500)
                        .addMarker(highlightedMarkers)
                        .build();
                mapView.commitTransaction(highlightTransaction);
            } else if (matchingMarkers.size() == 1) {
                scrollToMarker(matchingMarkers.get(0));
            }
        } else if (link.getKind() == Link.Kind.CLEAR_SEARCH) {
            if (highlightedMarkers != null) {
                Transaction removeTransaction = new Transaction.Builder()
                        .setAnimationDuration(0)
                        .addMarker(highlightedMarkers)
                        .setType(Transaction.Type.REMOVE)
                        .build();
                mapView.commitTransaction(removeTransaction);
            }
        } else if (link.getKind() == Link.Kind.BEACONTAG_LIST) {
            showBottomSheet(TagLabelBottomSheet.newInstance(appKey));
        } else if (link.getKind() == Link.Kind.BEACONTAG) {
            showBottomSheet(TagListBottomSheet.newInstance(appKey, link.getName(), link.getId()));
        } else if (link.getKind() == Link.Kind.ASSETBEACON) {
            showBottomSheet(TagBottomSheet.newInstance(link.getName(), link.getTagMac(), appKey));
        } else if (link.getKind() == Link.Kind.FRIENDS) {
            showBottomSheet(FriendBottomSheet.newInstance(link.getName(), link.getFriendKey()));
        } else if (link.getKind() == Link.Kind.DIRECTIONS) {
            // Placemark directions build a placemark key from the link's placemark, or from the
            // link's ID and map key, under the current app key; friend and tag links use the
            // link's own destination.
            if (link.getTagMac() == null && link.getFriendKey() == null) {
                String linkPlacemarkId = link.getPlacemark() != null ? link.getPlacemark().getKey().getId() : link.getId();
                EditorKey linkMapKey = link.getPlacemark() != null ? link.getPlacemark().getKey().getParent() : link.getMapKey();
                startDirections(DirectionsDestination.forPlacemarkKey(
                        EditorKey.forPlacemark(linkPlacemarkId, linkMapKey.getId(), appKey.getId())));
            } else if (link.getFriendKey() != null) {
                startDirections(link.getDestination());
            } else if (link.getTagMac() != null) {
                startDirections(link.getDestination());
            }
        } else if (link.getKind() == Link.Kind.SEARCH) {
            showBottomSheet(SearchBottomSheet.newInstance(mapKey, facilities, mapInfos, amenitiesTypes));
        } else if (link.getKind() == Link.Kind.WEBPAGE && !Strings.isNullOrEmpty(link.getUrl())) {
            // Web links open in whatever activity handles ACTION_VIEW for the URL.
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(link.getUrl()));
            startActivity(intent);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBottomSheetEvent(final BottomSheetEvent event) {
        // The parent's height follows the event: WRAP_CONTENT for variable height, otherwise
        // MATCH_PARENT.
        if (event.variableHeight()) {
            variableHeight = true;
            bottomSheetParent.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            variableHeight = false;
            bottomSheetParent.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        if (bottomSheetBehavior != null) {
            // A target of state 6 is always applied. Otherwise, while the sheet is in state 1,
            // nothing changes.
            if (event.targetState() == 6) {

                if (event.isLevelPickerExpanding()) {
                    levelPickerExpanding = true;
                }

                bottomSheetBehavior.setState(event.targetState());
            } else if (bottomSheetBehavior.getState() == 1) {
                // do nothing
            } else if ((bottomSheetBehavior.getState() == 3 && event.targetState() == 4)
                    || (bottomSheetBehavior.getState() <= event.targetState()
                    && bottomSheetBehavior.getState() != 6)) {

                if ((bottomSheetBehavior.getState() == 4 && event.targetState() == 5)
                        || ((bottomSheetBehavior.getState() == 6 ||
                        bottomSheetBehavior.getState() == 2)
                        && event.targetState() == 4)) {
                    bottomSheetBehavior.setState(event.targetState());
                } else if (bottomSheetBehavior.getState() == 3
                        && event.targetState() == 5) {
                    bottomSheetBehavior.setState(event.targetState());
                } else if (bottomSheetBehavior.getState() == 2 && event.targetState() == 5) {
                    bottomSheetBehavior.setState(event.targetState());
                }

            } else {
                bottomSheetBehavior.setState(event.targetState());
            }
        }

        // The first field present picks the sheet: placemark key, tag MAC, friend key, links, then
        // title or detail. An event with none of these only changes the sheet's state.
        if (event.key() != null) {
            showBottomSheet(PlacemarkBottomSheet.newInstance(event.title(), event.key(), event.placemark()));
        } else if (!Strings.isNullOrEmpty(event.mac())) {
            showBottomSheet(TagBottomSheet.newInstance(event.title(), event.mac(), appKey));
        } else if (!Strings.isNullOrEmpty(event.friend() != null ? event.friend().getKey() : null)) {
            showBottomSheet(FriendBottomSheet.newInstance(event.title(), event.friend().getKey()));
        } else if (event.getLinks() != null) {
            showBottomSheet(AmenitiesBottomSheet.newInstance(event.title(), event.getLinks(), event.areAmenitiesOnMap(), event.detail(), facilities));
        } else if (!Strings.isNullOrEmpty(event.title()) || !Strings.isNullOrEmpty(event.detail())) {
            showBottomSheet(LocationDotBottomSheet.newInstance(event.title(), event.detail()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapChangedEvent(final MapChangedEvent mapChangedEvent) {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBottomSheetStateEvent(final BottomSheetStateEvent event) {
        // State 6 deselects any selection unless a level-picker expansion caused it; the flag is
        // reset either way.
        if (event.state() == 6) {
            if (this.mapView != null && !levelPickerExpanding) {
                if (selectedPlacemark != null || selectedTagMarker != null || friendMarker != null) {
                    this.mapView.onMapClick();
                }
            }

            levelPickerExpanding = false;

        } else if (event.state() == 7) {
            if (sheetEventListener != null) {
                sheetEventListener.onSheetLoaded();
            }

            this.sheetLoading = false;

        } else if (event.state() == 5) {
            if (this.mapView != null) {
                if (this.searchSheetShown) {
                    this.mapView.onMapClick();
                }
            }
        }
    }

    private void updateOrientation() {
        // Needs a route; routeStepIndex must be within that route's steps, and it comes from saved
        // state, a new response or a step change.
        if (orientationDetector != null && route != null) {
            orientationDetector.checkOrientation(location, orientation, route.getSteps().get(routeStepIndex));
        }
    }

    @Override
    public void onOrientationWrong() {
        // The banner is shown only while the fragment is visible.
        if (isVisible()) {
            getMapView().showBannerMessage(getString(ResourceIds.string.mr_reorient_yourself));
        }
    }

    @Override
    public void onOrientationRight() {
        if (isVisible()) {
            getMapView().hideBannerMessage(getString(ResourceIds.string.mr_reorient_finished));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateTagLocationEvent(final TagBottomSheet.UpdateTagLocationEvent updateTagLocationEvent) {
    }

    private void showBottomSheet(final Fragment bottomSheetFragment) {
        // Returns when the fragment is not added.
        if (!isAdded()) {
            return;
        }

        // The fragment manager returned by getFragmentManager() is used first, with the child
        // manager as fallback.
        FragmentManager fm = getFragmentManager();

        if (fm == null)
            fm = getChildFragmentManager();

        if (fm == null || !isAdded())
            return;

        // Records whether the sheet now showing is the search sheet, for the state-5 handling.
        if (bottomSheetFragment instanceof SearchBottomSheet) {
            searchSheetShown = true;
        } else {
            searchSheetShown = false;
        }

        try {
            // A single tag means at most one sheet fragment: a null argument removes it, an
            // existing one is replaced and otherwise the new one is added.
            Fragment f = fm.findFragmentByTag("MR_SHEET_TAG");
            if (bottomSheetFragment == null && f != null) {
                fm.beginTransaction().remove(f).commit();
                return;
            }

            FragmentTransaction t = fm.beginTransaction();
            if (f != null) {
                t.replace(ResourceIds.id.mr_bottom_sheet, bottomSheetFragment, "MR_SHEET_TAG");
            } else if (bottomSheetFragment != null) {
                t.add(ResourceIds.id.mr_bottom_sheet, bottomSheetFragment, "MR_SHEET_TAG");
            }
            t.commit();
        } catch (Exception ignored) {
        }
    }

    /**
     * Quick-search icon types read from the arguments and passed to every SearchBottomSheet; null
     * when the Builder set none.
     */
    private ArrayList<Facility.Type> amenitiesTypes;

}
