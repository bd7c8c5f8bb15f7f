/*
 * Embeds an interactive indoor map in an Android Fragment by hosting a MapView and registering
 * itself as the view's map, click, marker and directions listener. Each event goes first to an
 * optional app-supplied listener, and the fragment falls back to its own handling when that
 * listener is absent or declines. The Builder packs keys, options, source and destination into the
 * fragment arguments; onCreate reads them back, lets saved instance state override them, and
 * onCreateView applies them to the inflated MapView. To start directions, the fragment gets a
 * source from a one-shot current-location request or from SearchActivity through onActivityResult,
 * then calculateDirections feeds a Directions request's callbacks into the MapView. When no
 * activity is attached, the destination is parked in pendingDestination and replayed from
 * onResume, while location, orientation and the current route step drive an orientation detector
 * whose callbacks show or hide a banner.
 */
package com.valrorio.meridian.maps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.valrorio.meridian.R;
import com.valrorio.meridian.editor.EditorKey;
import com.valrorio.meridian.editor.Placemark;
import com.valrorio.meridian.internal.analytics.AnalyticsEventUtils;
import com.valrorio.meridian.internal.util.FontUtil;
import com.valrorio.meridian.internal.util.Sku;
import com.valrorio.meridian.location.DefaultOrientationDetector;
import com.valrorio.meridian.location.LocationRequest;
import com.valrorio.meridian.location.MeridianLocation;
import com.valrorio.meridian.location.MeridianOrientation;
import com.valrorio.meridian.location.OrientationDetector;
import com.valrorio.meridian.log.MeridianLogger;
import com.valrorio.meridian.maps.directions.Directions;
import com.valrorio.meridian.maps.directions.DirectionsDestination;
import com.valrorio.meridian.maps.directions.DirectionsOptions;
import com.valrorio.meridian.maps.directions.DirectionsResponse;
import com.valrorio.meridian.maps.directions.DirectionsSource;
import com.valrorio.meridian.maps.directions.Route;
import com.valrorio.meridian.maps.directions.TransportType;
import com.valrorio.meridian.search.SearchActivity;
import com.valrorio.meridian.tags.TagMarker;
import com.valrorio.meridian.util.Strings;

/**
 * Utility class for embedding a fully interactable Indoor Map into your application.
 *
 * {@link com.valrorio.meridian.maps.MapView.MapEventListener},
 * {@link com.valrorio.meridian.maps.MapView.MapClickEventListener},
 * {@link com.valrorio.meridian.maps.MapView.MarkerEventListener}, and
 * {@link com.valrorio.meridian.maps.MapView.DirectionsEventListener} included for convenience.
 * Other programmatic actions that affect the map display, such as centering on a particular point, can be done by getting
 * the {@link MapView MapView} via {@link #getMapView()}.
 */
public class MapFragment extends Fragment implements
        MapView.MarkerEventListener,
        MapView.DirectionsEventListener,
        MapView.MapEventListener,
        MapView.MapClickEventListener,
        OrientationDetector.Listener {

    /**
     * Set in onCreateView from the inflated layout; it stays null before then and when inflation
     * is abandoned for lack of OpenGL, which is why the lifecycle methods check it before use.
     */
    private MapView mapView;

    /**
     * Read from the arguments in onCreate, applied to the view at the end of onCreateView, and
     * reused by the reload button in onMapLoadFail and as the map for user-marker destinations.
     */
    private EditorKey mapKey;

    private static final MeridianLogger logger = MeridianLogger.forTag("MapFragment").andFeature(MeridianLogger.Feature.MAPS);

    /**
     * Used to retrieve the {@link MapOptions MapOptions} used to initialize {@link MapView MapView}.
     */
    private MapOptions mapOptions = null;

    /**
     * Used to retrieve the DirectionsOptions used to initialize {@link MapView MapView}
     */
    private DirectionsOptions directionsOptions = null;

    /**
     * The first route of the last completed directions response, or the route restored from saved
     * state; onDirectionsClosed clears it, and checkRouteOrientation does nothing while it is
     * null.
     */
    private Route route;

    /**
     * Created in every onCreate with this fragment as its listener, so onOrientationRight and
     * onOrientationWrong arrive here.
     */
    private OrientationDetector orientationDetector;

    /**
     * The one-shot current-location lookup started by startDirections; while it is running,
     * further startDirections calls return early, and onStop cancels it.
     */
    private LocationRequest locationRequest;

    /**
     * The most recent directions request. It is cancelled before being replaced, its destination
     * is reused by onDirectionsReroute, and it is rebuilt when the accessibility setting changes.
     */
    private Directions directions;

    private MeridianOrientation orientation;

    /**
     * Source taken from the builder arguments. When it is set along with a pending destination,
     * onResume calculates directly instead of asking for a location or a search; startDirections
     * sets it back to null.
     */
    private DirectionsSource source;

    /**
     * Destination waiting for an attached activity, filled from the arguments or by a directions
     * call made while detached, and consumed by onResume.
     */
    private DirectionsDestination pendingDestination;

    /**
     * Links the SearchActivity launched in startSearch to the branch in onActivityResult that
     * reads its result.
     */
    private static final int searchRequestCode = 56;

    private MeridianLocation location;

    /**
     * Index into the route's steps that is passed to the orientation detector; it resets to 0 for
     * each new route and is restored from saved state.
     */
    private int routeStepIndex = 0;

    /**
     * Set by onDirectionsReroute and passed into the next Directions build, then cleared right
     * after that build, so only one request carries it.
     */
    private boolean reroute = false;

    /**
     * Placemark id from the arguments, applied to the view in onCreateView when non-empty;
     * onMarkerSelect clears it before switching to another map.
     */
    private String placemarkKey;

    /**
     * Comes from the arguments; when the builder was given a map key, this is that key's parent
     * rather than any app key set separately.
     */
    private EditorKey appKey;

    /**
     * Instantiates a MapFragment.
     * MapFragment should be instantiated by {@link com.valrorio.meridian.maps.MapFragment.Builder Builder}.
     */
    public MapFragment() {}

    /**
     * Compares the last received location and orientation with the current route step. It is
     * called after each location, orientation and step change, and skipped until both the detector
     * and a route exist.
     */
    private void checkRouteOrientation() {
        if (orientationDetector != null && route != null) {
            orientationDetector.checkOrientation(location, orientation, route.getSteps().get(routeStepIndex));
        }
    }

    /**
     * Starts the search activity to pick a directions source for the given destination.
     *
     * @param destination to be used to filter result
     */
    private void startSearch(DirectionsDestination destination) {

        // Exclusions come from the destination and are null when there is none, so the search is
        // unfiltered in that case.
        Intent searchIntent = SearchActivity.createIntent(getActivity(), appKey, destination == null ? null : destination.getSearchExclusions());
        // onActivityResult reads a destination under this same key from the result data it
        // receives.
        searchIntent.putExtra("meridian.PendingDestinationKey", destination);
        startActivityForResult(searchIntent, searchRequestCode);
    }

    private void calculateDirections(DirectionsDestination destination, DirectionsSource source) {
        // The previous request is cancelled before a new one replaces it in the field.
        if (directions != null) {directions.cancel();}

        // Only the destination is parked here; onResume later replays it together with whatever
        // the source field holds at that time.
        if (getActivity() == null) {
            // kept until the fragment is resumed
            pendingDestination = destination;
            return;
        }

        pendingDestination = null;
        // The transport type follows the accessibility setting at build time, and the reroute flag
        // is copied in before being cleared below.
        directions = new Directions.Builder()
                .setAppKey(appKey)
                .setDestination(destination)
                .setListener(new Directions.DirectionsRequestListener() {
                    @Override
                    public void onDirectionsRequestCanceled() {
                        mapView.onDirectionsRequestCanceled();
                    }

                    @Override
                    public void onDirectionsRequestComplete(DirectionsResponse directionsResponse) {
                        // Only the first route is used, and the step index restarts at 0 so
                        // orientation checks begin at that route's first step.
                        route = directionsResponse.getRoutes().get(0);
                        routeStepIndex = 0;

                        mapView.onDirectionsRequestComplete(directionsResponse);
                    }

                    @Override
                    public void onDirectionsRequestError(Throwable error) {
                        mapView.onDirectionsRequestError(error);
                    }

                    @Override
                    public void onDirectionsRequestStart() {
                        mapView.onDirectionsRequestStart();
                    }
                })
                .setTransportType(isAccessiblePath() ? TransportType.ACCESSIBLE : TransportType.WALKING)
                .setReroute(reroute)
                .setSource(source)
                .build();
        // Clearing the flag here means a later ordinary request does not inherit a reroute that
        // has already been issued.
        reroute = false;
        directions.calculate();
    }

    /**
     * Delegates to the MapView check with the current activity; calculateDirections and
     * onUseAccessiblePathsChange use it to choose between ACCESSIBLE and WALKING.
     */
    private boolean isAccessiblePath() {
        return MapView.isAccessible(getActivity());
    }

    /**
     * Cancels directions and removes route.
     */
    public void endDirections() {
        // Does nothing until a directions request has been made; otherwise it cancels that request
        // and tells the view to remove the route.
        if (directions == null) {return;}

        directions.cancel();
        mapView.endDirections();
    }

    /**
     * When the fragment holds options, it returns a new instance built from them, so callers
     * should change options through setDirectionsOptions. Otherwise it falls back to the view's
     * options and then to the defaults.
     */
    public DirectionsOptions getDirectionsOptions() {
        if (directionsOptions != null) {
            return new DirectionsOptions(directionsOptions);
        }

        if (mapView != null) {
            return mapView.getDirectionsOptions();
        }
        return DirectionsOptions.getDefaultOptions();
    }

    /**
     * Used to retrieve the {@link MapOptions MapOptions} used to initialize {@link MapView MapView}.
     */
    public MapOptions getMapOptions() {
        // Same order as getDirectionsOptions: a new instance built from the fragment's options,
        // then the view's options, then the defaults.
        if (mapOptions != null) {
            return new MapOptions(mapOptions);
        }

        if (mapView != null) {
            return mapView.getOptions();
        }

        return MapOptions.getDefaultOptions();
    }

    /**
     * Returns the internal {@link MapView MapView} used by {@link #MapFragment()}.
     * Helper method to get the underlying MapView that this Fragment holds so that programmatic
     * actions like centering map on a particular coordinate can be performed.
     */
    public MapView getMapView() {
        return mapView;
    }

    
    @Override
    public Marker markerForPlacemark(Placemark placemark) {
        // Without a listener this returns null.
        if (markerEventListener != null) {
            return markerEventListener.markerForPlacemark(placemark);
        }
        return null;
    }

    
    @Override
    public Marker markerForSelectedMarker(Marker marker) {
        if (markerEventListener != null) {
            return markerEventListener.markerForSelectedMarker(marker);
        }
        return null;
    }

    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the search request started in startSearch is handled; every result still reaches
        // super below.
        if (requestCode == searchRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                DirectionsDestination pendingDestination = (DirectionsDestination) data.getSerializableExtra("meridian.PendingDestinationKey");
                Placemark p = SearchActivity.getSearchResult(data).getPlacemark();

                DirectionsSource source;
                // An invalid placemark is addressed by its key, and any other by its x/y point on
                // the map that is its key's parent.
                if (p.isInvalid()) {
                    source = DirectionsSource.forPlacemarkKey(p.getKey());
                } else {
                    source = DirectionsSource.forMapPoint(
                            p.getKey().getParent(),
                            new PointF(p.getX(), p.getY()));
                }
                onSourceResult(pendingDestination, source);
            } else {
                // A cancelled or failed search is reported to the view as a cancelled directions
                // request, pairing with the onDirectionsRequestStart issued in startDirections.
                mapView.onDirectionsRequestCanceled();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    
    @Override
    public boolean onCalloutClick(Marker marker) {
        return (markerEventListener != null && markerEventListener.onCalloutClick(marker));
    }

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the keys that Builder.build stored in the arguments.
        appKey      = (EditorKey) getArguments().getSerializable("meridian.AppKey");
        mapKey      = (EditorKey) getArguments().getSerializable("meridian.MapKey");
        placemarkKey = getArguments().getString("meridian.PlacemarkKey", null);

        // A setMapOptions call made before onCreate already fills this field, and in that case the
        // argument options are not read.
        if (mapOptions == null) {
            mapOptions = (MapOptions) getArguments().getSerializable("meridian.mapOptions");
        }

        if (mapOptions == null) {
            mapOptions = MapOptions.getDefaultOptions();
        }

        if (directionsOptions == null) {
            directionsOptions = (DirectionsOptions) getArguments().getSerializable("meridian.directionsOptions");
        }

        if (directionsOptions == null) {
            directionsOptions = DirectionsOptions.getDefaultOptions();
        }

        // Restores what onSaveInstanceState wrote: the route, its step and the reroute flag, plus
        // options that replace those from the arguments when present.
        if (savedInstanceState != null) {
            route = (Route) savedInstanceState.getSerializable("meridian.RouteKey");
            routeStepIndex = savedInstanceState.getInt("meridian.RouteStepKey", 0);
            reroute = savedInstanceState.getBoolean("meridian.RouteReRoute", false);
            MapOptions savedMapOptions = (MapOptions) savedInstanceState.getSerializable("meridian.mapOptions");
            if (savedMapOptions != null) {
                mapOptions = savedMapOptions;
            }
            DirectionsOptions savedDirectionsOptions = (DirectionsOptions) savedInstanceState.getSerializable("meridian.directionsOptions");
            if (savedDirectionsOptions != null) {
                directionsOptions = savedDirectionsOptions;
            }
        }

        // The builder's source and destination are read only when no route was restored, so
        // recreating a fragment that already has a route does not start directions again.
        if (route == null) {
            if (getArguments().getSerializable("meridian.FromKey") != null) {
                source = (DirectionsSource) getArguments().getSerializable("meridian.FromKey");
            }

            if (getArguments().getSerializable("meridian.PendingDestinationKey") != null) {
                pendingDestination = (DirectionsDestination) getArguments().getSerializable("meridian.PendingDestinationKey");
            }
        }
        // Created again on each onCreate, and it reports back through this fragment's
        // OrientationDetector.Listener methods.
        orientationDetector = new DefaultOrientationDetector();
        orientationDetector.setListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View v;

        // Inflation is the point where a missing OpenGL capability surfaces, wrapped inside an
        // InflateException.
        try {
            v = inflater.inflate(R.layout.mr_map_fragment, container, false);
        } catch (InflateException e) {
            {
                // just watch for an OpenGLNotSupportedException in the cause tree
                Throwable thisE = e;
                // Walks to the deepest cause; only that root cause is tested, so an
                // OpenGLNotSupportedException in the middle of the chain is rethrown.
                Throwable cause = thisE.getCause();
                while (cause != null) {
                    thisE = cause;
                    cause = thisE.getCause();
                }
                if (!(thisE instanceof MapView.OpenGLNotSupportedException)) {
                    throw e;
                }
                // On a device without OpenGL the fragment removes itself and returns no view,
                // leaving mapView null.
                getParentFragmentManager().beginTransaction().remove(this).commit();
                v = null;
            }
        }

        if (v == null) {
            return null;
        }

        // Registering this fragment as all four listeners routes every map event through the
        // overrides below before any app listener sees it.
        mapView = v.findViewById(R.id.mr_mapview);
        mapView.setMapEventListener(this);
        mapView.setDirectionsEventListener(this);
        mapView.setMarkerEventListener(this);
        mapView.setMapClickEventListener(this);
        mapView.setAppKey(appKey);

        if (!Strings.isNullOrEmpty(placemarkKey)){
            mapView.setPlacemarkId(placemarkKey);
        }

        // Options held by the fragment are pushed into the view; when there are none, the fragment
        // adopts the view's own.
        if (mapOptions == null) {
            mapOptions = mapView.getOptions();
        } else {
            mapView.setOptions(mapOptions);
        }

        if (directionsOptions == null) {
            directionsOptions = mapView.getDirectionsOptions();
        } else {
            mapView.setDirectionsOptions(directionsOptions);
        }

        // Set last, after the listeners and options are in place; the reload button in
        // onMapLoadFail calls this same setter to load the map again.
        mapView.setMapKey(mapKey);

        return v;
    }

    
    @Override
    public void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    
    @Override
    public boolean onDirectionsClick(Marker marker) {
        // A listener that returns true takes over completely; otherwise a destination is derived
        // from the marker.
        if (directionsEventListener != null && directionsEventListener.onDirectionsClick(marker)) {
            return true;
        }

        // Placemark markers map to a key or point destination, tag markers to their beacon, and
        // user markers to their position on the current map; any other marker starts nothing.
        Placemark placemark = mapView.getAssociatedPlacemark(marker);
        if (placemark != null) {
            if (placemark.isInvalid()) {
                startDirections(DirectionsDestination.forPlacemarkKey(placemark.getKey()));
            } else {
                startDirections(DirectionsDestination.forMapPoint(placemark.getKey().getParent(),
                        new PointF(placemark.getX(), placemark.getY())));
            }
        } else if (marker instanceof TagMarker) {
            startDirections(DirectionsDestination.forTag(((TagMarker) marker).getTagBeacon()));
        } else if (mapView.getUserMarkers() != null && mapView.getUserMarkers().contains(marker)) {
            startDirections(DirectionsDestination.forMapPoint(mapKey,
                    new PointF(marker.getPosition()[0], marker.getPosition()[1])));
        }
        // Returns false even when directions were started.
        return false;
    }

    
    @Override
    public boolean onDirectionsClosed() {
        // Clears the route in the fragment and the view, and resets the detector and hides its
        // banner.
        route = null;

        if (mapView != null) {
            mapView.setRoute(null, 0);
        }

        if (orientationDetector != null) {
            orientationDetector.reset();
            if (mapView != null) {
                mapView.hideBannerMessage(null);
            }
        }
        // The result is true only when a listener is set and that listener's own
        // onDirectionsClosed returns false.
        return (directionsEventListener != null && !directionsEventListener.onDirectionsClosed());
    }

    
    @Override
    public boolean onDirectionsError(Throwable error) {
        // Returns false, meaning not handled, when no listener is set.
        return directionsEventListener != null && directionsEventListener.onDirectionsError(error);
    }

    
    @Override
    public void onDirectionsReroute() {
        // The flag is set before the null check, and it is consumed by the calculateDirections
        // call that the restarted flow eventually reaches through onSourceResult.
        reroute = true;
        if (directions == null) {
            logger.w("Failed to re-route because directions are not known. This is usually caused by using mapView.setRoute with mapFragment. Use StartDirections instead.");
            return;
        }
        // A friend destination refreshes its starting location before the same destination is
        // requested again.
        if (directions.getDestination() instanceof DirectionsDestination.FriendPoint) {
            ((DirectionsDestination.FriendPoint) directions.getDestination()).updateInitialLocation();
        }
        startDirections(directions.getDestination());
    }

    
    @Override
    public boolean onDirectionsStart() {
        return (directionsEventListener != null && directionsEventListener.onDirectionsStart());
    }

    
    @Override
    public boolean onLocationButtonClick() {
        return (mapClickEventListener != null && mapClickEventListener.onLocationButtonClick());
    }

    
    @Override
    public void onLocationUpdated(MeridianLocation location) {
        // Stored before the orientation check so that check sees the new location, then forwarded
        // to the app listener.
        this.location = location;
        checkRouteOrientation();

        if (mapEventListener != null) {
            mapEventListener.onLocationUpdated(location);
        }
    }

    
    @Override
    public boolean onLongPress(float x, float y) {
        return (mapClickEventListener != null && mapClickEventListener.onLongPress(x, y));
    }

    
    @Override
    public boolean onMapClick() {
        return (mapClickEventListener != null && mapClickEventListener.onMapClick());

    }

    
    @Override
    public void onMapLoadFail(Throwable e) {
        // An app listener replaces the default error dialog entirely.
        if (mapEventListener != null) {
            mapEventListener.onMapLoadFail(e);
            return;
        }

        // The dialog needs an attached activity for getString and the builder, so a detached
        // fragment shows nothing.
        if (!isAdded()) {
            return;
        }

        String errorMessage = getString(R.string.mr_error_generic);

        // A Volley network error gets the no-connection message, and any other error, including
        // null, gets the generic one.
        if (e != null && e instanceof VolleyError) {
            errorMessage = getString(R.string.mr_error_map_load_no_connection);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(FontUtil.typeface(FontUtil.getBoldFont(getContext()), getString(R.string.mr_error_title)))
                .setMessage(FontUtil.typeface(FontUtil.getFont(getContext()), errorMessage))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setNegativeButton(FontUtil.typeface(FontUtil.getBoldFont(getContext()), getString(R.string.mr_ok)), null);

        // The reload button is offered only when there is both a view and a map key, since it
        // reloads by setting that key again.
        if (mapView != null && mapKey != null) {
            builder = builder.setPositiveButton(getString(R.string.mr_reload), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mapView.setMapKey(mapKey);
                    dialog.dismiss();
                }
            });
        }
        builder.show();
    }

    
    @Override
    public void onMapLoadFinish() {
        // The load and render callbacks below only forward to the app listener and have no default
        // handling.
        if (mapEventListener != null) {
            mapEventListener.onMapLoadFinish();
        }
    }

    
    @Override
    public void onMapLoadStart() {
        if (mapEventListener != null) {
            mapEventListener.onMapLoadStart();
        }
    }

    
    @Override
    public void onMapRenderFinish() {
        if (mapEventListener != null) {
            mapEventListener.onMapRenderFinish();
        }
    }

    
    @Override
    public void onMapTransformChange(Matrix transform) {
        if (mapEventListener != null) {
            mapEventListener.onMapTransformChange(transform);
        }
    }

    
    @Override
    public boolean onMarkerDeselect(Marker marker) {
        return (markerEventListener != null && markerEventListener.onMarkerDeselect(marker));
    }

    
    @Override
    public boolean onMarkerSelect(Marker marker) {
        // An app listener fully replaces the default selection handling.
        if (markerEventListener != null) {
            return markerEventListener.onMarkerSelect(marker);
        }

        Placemark placemark = mapView.getAssociatedPlacemark(marker);
        if (placemark != null) {
            // A placemark that links to another map switches the view to that map and clears the
            // placemark id so it is not applied there.
            EditorKey key = placemark.getRelatedMapKey();
            if (key != null) {
                placemarkKey = null;
                getMapView().setMapKey(key);
                return true;
            }
        } else if (marker instanceof ClusteredMarker) {
            // Clustered markers are reported as handled.
            return true;
        }

        return false;
    }

    
    @Override
    public void onOrientationRight() {
        // Banners change only while the fragment is visible; here the reorient banner is hidden
        // with a finished message.
        if (isVisible()) {
            getMapView().hideBannerMessage(getString(R.string.mr_reorient_finished));
        }
    }

    
    @Override
    public void onOrientationUpdated(MeridianOrientation orientation) {
        // Stored before the orientation check, as in onLocationUpdated.
        this.orientation = orientation;
        checkRouteOrientation();

        if (mapEventListener != null) {
            mapEventListener.onOrientationUpdated(orientation);
        }
    }

    
    @Override
    public void onOrientationWrong() {
        if (isVisible()) {
            // Asks the user to reorient while the current heading does not match the route step.
            getMapView().showBannerMessage(getString(R.string.mr_reorient_yourself));
        }
    }

    
    @Override
    public boolean onOverviewButtonClick() {
        return (mapClickEventListener != null && mapClickEventListener.onOverviewButtonClick());
    }

    
    @Override
    public void onPause() {
        // Lifecycle calls are forwarded to the view only when it was created.
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    
    @Override
    public void onPlacemarksLoadFinish() {
        if (mapEventListener != null) {
            mapEventListener.onPlacemarksLoadFinish();
        }
    }

    
    @Override
    public void onResume() {
        super.onResume();

        // Without a view, as after an OpenGL failure, nothing is resumed or replayed.
        if (mapView == null) {
            return;
        }
        mapView.onResume();

        // A builder source goes straight to calculation; otherwise startDirections looks up a
        // location or opens a search for the parked destination.
        if (pendingDestination != null) {
            if (pendingDestination != null && source != null) {
                onSourceResult(pendingDestination, source);
            } else {
                startDirections(pendingDestination);
            }
        }
    }

    
    @Override
    public boolean onRouteStepIndexChange(int stepIndex) {
        // When a listener claims the change, the fragment keeps its old step index, so orientation
        // checks continue against the previous step.
        logger.d("Step index changed to %d", stepIndex);
        if (directionsEventListener != null && directionsEventListener.onRouteStepIndexChange(stepIndex)) {
            return true;
        }

        this.routeStepIndex = stepIndex;
        checkRouteOrientation();
        return false;
    }

    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The route and step are taken from the view rather than the fields, and they are written
        // only while the view shows a route.
        if (mapView != null && mapView.getRoute() != null) {
            outState.putSerializable("meridian.RouteKey", mapView.getRoute());
            outState.putInt("meridian.RouteStepKey", mapView.getRouteStepIndex());
            outState.putBoolean("meridian.RouteReRoute", reroute);
        }

        // The fragment's options are preferred over the view's; if both are missing, null is
        // stored and onCreate keeps the argument or default options.
        MapOptions mOptions = mapOptions;

        if (mOptions == null && mapView != null) {
            mOptions = mapView.getOptions();
        }

        outState.putSerializable("meridian.mapOptions", mOptions);

        DirectionsOptions dOptions = directionsOptions;

        if (dOptions == null && mapView != null) {
            dOptions = mapView.getDirectionsOptions();
        }

        outState.putSerializable("meridian.directionsOptions", dOptions);
    }

    /**
     * Every path that obtains a source (a location result, a search result or onResume) passes
     * through this protected method, so a subclass override sees each one.
     */
    protected void onSourceResult(DirectionsDestination destination, DirectionsSource source) {
        calculateDirections(destination, source);
    }

    
    @Override
    public void onStop() {
        super.onStop();
        // Stops a running location lookup; its listener treats the resulting CANCELED error as
        // nothing to do.
        if (locationRequest != null && locationRequest.isRunning()) {locationRequest.cancel();}
    }

    
    @Override
    public void onUseAccessiblePathsChange() {
        // An existing request is rebuilt from the previous one with only the transport type set
        // again, then recalculated.
        if (directionsEventListener != null) {
            directionsEventListener.onUseAccessiblePathsChange();
        }
        if (directions != null) {
            directions = new Directions.Builder(directions)
                    .setTransportType(isAccessiblePath() ? TransportType.ACCESSIBLE : TransportType.WALKING)
                    .build();
            directions.calculate();
        }
    }

    /**
     * When set, it is consulted first by the directions callbacks; when null, the fragment's
     * defaults apply.
     */
    private DirectionsEventListener directionsEventListener;

    /**
     * Override the default handling for Canonical Map DirectionsEvents
     * @param listener to be used
     */
    public void setDirectionsEventListener(DirectionsEventListener listener) {
        directionsEventListener = listener;
    }

    /**
     * Sets up the DirectionsOptions for the directions service.
     *
     * @param options to be used. Check {@link DirectionsOptions} options
     */
    public void setDirectionsOptions(DirectionsOptions options) {
        // The given options are merged into the stored instance, which starts from the defaults if
        // absent, instead of replacing it. A call made before onCreate stops the argument options
        // from being read.
        if (directionsOptions == null) {
            directionsOptions = DirectionsOptions.getDefaultOptions();
        }
        directionsOptions.set(options);
        if (mapView != null) {
            mapView.setDirectionsOptions(directionsOptions);
        }
    }

    /**
     * When null, click and gesture callbacks report that they were not handled.
     */
    private MapClickEventListener mapClickEventListener;

    /**

     * Override the default listener for Canonical Map user interaction gesture events.

     * @param listener to be used
     */

    public void setMapClickEventListener(MapClickEventListener listener) {
        mapClickEventListener = listener;
    }

    /**
     * When null, map state callbacks are dropped, except for load failures, which get the default
     * dialog.
     */
    private MapEventListener mapEventListener;

    /**
     * Override the default listener for Canonical map state change events.
     * @param listener to be used
     */
    public void setMapEventListener(MapEventListener listener) {
        mapEventListener = listener;
    }

    /**
     * Sets up the MapOptions in order to initialize the map.
     *
     * @param options to be used. Check {@link MapOptions} options
     */
    public void setMapOptions(MapOptions options) {
        // Merges into the stored options, which start from the defaults if absent, and pushes them
        // to the view once it exists; see setDirectionsOptions for the effect on onCreate.
        if (mapOptions == null) {
            mapOptions = MapOptions.getDefaultOptions();
        }
        mapOptions.set(options);
        if (mapView != null) {
            mapView.setOptions(mapOptions);
        }
    }

    /**
     * When set, it replaces the default marker selection handling and supplies custom markers.
     */
    private MarkerEventListener markerEventListener;

    /**
     * Override the default handling for Canonical Map marker entry/exit notifications.
     * @param listener to be used
     */
    public void setMarkerEventListener(MarkerEventListener listener) {
        markerEventListener = listener;
    }

    /**
     * Starts directions to destination.
     *
     * @param destination The destination for directions.
     */
    public void startDirections(final DirectionsDestination destination) {
        // The previous request is cancelled first, yet a location lookup still in progress makes
        // this call return without using the new destination.
        if (directions != null) {directions.cancel();}
        if (locationRequest != null && locationRequest.isRunning()) {return;}

        // Clearing the source makes a later onResume replay go through this method instead of
        // straight to calculation.
        source = null;

        if (getActivity() == null) {
            // kept until the fragment is resumed
            pendingDestination = destination;
            return;
        }

        pendingDestination = null;
        // Announced before the source lookup so the view reflects the request while location or
        // search is pending.
        mapView.onDirectionsRequestStart();

        // Only when the blue dot is enabled is the current location tried as the source; otherwise
        // the user picks one through search.
        if (Sku.getShared().showBlueDot()) {
            locationRequest = LocationRequest.requestCurrentLocation(getActivity(), appKey, new LocationRequest.LocationRequestListener() {
                @Override
                public void onError(LocationRequest.ErrorType errorType) {
                    if (errorType == LocationRequest.ErrorType.CANCELED) {
                        // Canceled. Nothing to do.
                    } else {
                        startSearch(destination);
                    }
                }

                @Override
                public void onResult(MeridianLocation location) {
                    // The cutoff is 1000 * 10 = 10000 ms, so a fix aged 12000 ms falls back to
                    // search, while one aged 8000 ms becomes the source at its map point.
                    if (location == null || location.getAgeMillis() > 1000 * 10) {
                        // no location, or it is older than 10 seconds.
                        startSearch(destination);
                    } else {
                        MapFragment.this.onSourceResult(destination, DirectionsSource.forMapPoint(location.getMapKey(), location.getPoint()));
                    }
                }
            });
        } else {
            startSearch(destination);
        }
    }

    
    /**
     * Collects settings and turns them into fragment arguments, which onCreate reads later.
     */
    public static class Builder {

        EditorKey mapKey;

        EditorKey appKey;

        MapOptions mapOptions;

        DirectionsOptions directionsOptions;

        DirectionsSource source;

        DirectionsDestination destination;

        String placemarkId;

        /**
         * <B>Required</B> if no map key is set.
         * @param key to be used.
         */
        public Builder setAppKey(EditorKey key) {
            appKey = key;
            return this;
        }

        /**
         * Sets the destination for the directions.
         *
         * <B>Optional</B> field
         *
         * @param destination of the route.
         */
        public Builder setDestination(DirectionsDestination destination) {
            this.destination = destination;
            return this;
        }

        /**
         * Set DirectionsOptions to control the styling of the directions
         *
         * <B>Optional</B> field
         *
         * @param options to be used.
         */
        public Builder setDirectionsOptions(DirectionsOptions options) {
            directionsOptions = options;
            return this;
        }

        /**
         * Set the MapKey of the map.
         *
         * <B>Optional</B> field if you pass the {@link #appKey}
         *
         * @param key of the map.
         */
        public Builder setMapKey(EditorKey key) {
            mapKey = key;
            return this;
        }

        /**
         * Sets up the MapOptions in order to initialize the map
         *
         * <B>Optional</B> field. See {@link MapOptions} to learn more
         *
         * @param options to be used.
         */
        public Builder setMapOptions(MapOptions options) {
            mapOptions = options;
            return this;
        }

        /**
         * Set the id of the placemark.
         *
         * <B>Optional</B> field.
         *
         * @param s id of the placemark key
         */
        public Builder setPlacemarkId(String s) {
            placemarkId = s;
            return this;
        }

        /**
         * This set the source of directions.
         *
         * <B>Optional</B> field. See {@link DirectionsSource} to know more
         *
         * @param source to be used.
         */
        public Builder setSource(DirectionsSource source) {
            this.source = source;
            return this;
        }

        /**
         * Builds a {@link MapFragment MapFragment} with the given parameters stored in its
         * arguments {@link android.os.Bundle bundle}.
         * A {@link DirectionsSource} requires a {@link DirectionsDestination}.
         *
         * @return a new {@link MapFragment MapFragment}
         */
        public MapFragment build() {
            // At least one key is required; the map key alone is enough because the app key is
            // derived from it.
            if (mapKey == null && appKey == null) {
                throw new IllegalStateException("You need to provide a mapKey or appKey");
            }

            MapFragment mapFragment = new MapFragment();
            // A freshly constructed fragment normally has no arguments, so a new Bundle is
            // created.
            Bundle args = mapFragment.getArguments();
            if (args == null) {
                args = new Bundle();
            }

            // Defaults are stored so onCreate always finds options in the arguments.
            if (mapOptions == null) {
                mapOptions = MapOptions.getDefaultOptions();
            }

            args.putSerializable("meridian.mapOptions", mapOptions);

            if (directionsOptions == null) {
                directionsOptions = DirectionsOptions.getDefaultOptions();
            }

            args.putSerializable("meridian.directionsOptions", directionsOptions);

            // A map key takes precedence, and its parent is stored as the app key, overriding any
            // app key set separately.
            if (mapKey != null) {
                args.putSerializable("meridian.MapKey", mapKey);
                args.putSerializable("meridian.AppKey", mapKey.getParent());
            } else if (appKey != null ){
                args.putSerializable("meridian.AppKey", appKey);
            }

            if (!Strings.isNullOrEmpty(placemarkId)) {
                args.putString("meridian.PlacemarkKey", placemarkId);
            }

            // A source without a destination is rejected before any arguments are attached; a
            // destination alone is allowed and later goes through startDirections.
            if (source != null && destination == null) {
                throw new IllegalArgumentException("destination must not be null.");
            }

            if (source != null) {
                args.putSerializable("meridian.FromKey", source);
            }

            if (destination != null) {
                args.putSerializable("meridian.PendingDestinationKey", destination);
            }

            mapFragment.setArguments(args);
            // The analytics event is logged only when a map key was given.
            if (mapKey != null) {
                AnalyticsEventUtils.logMapEvent("map_fragment", "Map Fragment", mapKey.getId());
            }
            return mapFragment;
        }
    }
}
