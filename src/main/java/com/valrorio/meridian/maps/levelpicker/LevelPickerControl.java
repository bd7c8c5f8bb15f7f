/*
 * Abstract Android layout for a level picker that holds a map group key, the loaded map list, an
 * expanded flag and a listener. The listener hears about expansion changes, reselection, new
 * selections and loading. The nested Factory builds a concrete picker in one of two ways: by
 * requesting every map for the group key's parent app key page by page, or from a list the caller
 * passes in. In both paths the shared Meridian picker style chooses the floor-list or search
 * subclass. Maps, group key and listener are set before the callback runs, and onLevelsLoaded
 * fires after it.
 */
package com.valrorio.meridian.maps.levelpicker;

import android.content.Context;
import android.widget.RelativeLayout;

import com.valrorio.meridian.Meridian;
import com.valrorio.meridian.editor.EditorKey;
import com.valrorio.meridian.log.MeridianLogger;
import com.valrorio.meridian.maps.MapInfo;
import com.valrorio.meridian.maps.MapOptions;
import com.valrorio.meridian.requests.AllMapsInfoRequest;
import com.valrorio.meridian.requests.MeridianRequest;

import java.util.ArrayList;
import java.util.List;

abstract public class LevelPickerControl extends RelativeLayout {
    private static final MeridianLogger logger = MeridianLogger.forTag("LevelPickerControl");

    private EditorKey mapGroupKey;
    /**
     * Set only by the Factory; it stays null until then, so lookups return null.
     */
    private List<MapInfo> maps;
    /*package*/ Listener listener;
    /**
     * Protected so subclasses can read the current state when they toggle it.
     */
    protected boolean expanded;

    /**
     * Callbacks a concrete picker fires when its expanded state changes, when a level is
     * reselected or newly selected, and once levels have been loaded.
     */
    public interface Listener {
        void onExpandedChanged(Boolean nowExpanded);

        void onCurrentLevelReselected();

        void onLevelSelected(MapInfo selectedMapInfo);

        void onLevelsLoaded();
    }

    public LevelPickerControl(Context context) {
        super(context);
    }

    public EditorKey getMapGroupKey() {
        return mapGroupKey;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Listeners fire only on a real change, so setting the same state twice does nothing.
     */
    public void setExpanded(boolean newState) {
        if (this.expanded != newState) {
            this.expanded = newState;
            if (listener != null)
                listener.onExpandedChanged(newState);
        }
    }

    public abstract void toggleExpanded();

    /**
     * Linear scan that returns the first map whose key equals mapKey; it returns null when no maps
     * have been set or none match.
     */
    public MapInfo getMapInfoForKey(EditorKey mapKey) {
        if (maps != null)
            for (MapInfo map : maps) {
                if (map.getKey().equals(mapKey))
                    return map;
            }
        return null;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    protected void setMapGroupKey(EditorKey mapGroupKey) {
        this.mapGroupKey = mapGroupKey;
    }

    public abstract void setSelectedLevel(EditorKey mapKey);

    public static class Factory {
        public interface Callback {
            void onLevelPickerCreated(LevelPickerControl levelPickerControl);
        }

        /**
         * Static and shared by every build call, so at most one request is tracked at a time.
         */
        private static AllMapsInfoRequest pendingRequest;

        public static void buildPickerForGroupKey(final Context context,
                                                  final EditorKey mapGroupKey,
                                                  final Listener listener,
                                                  final Callback callback) {
            // Delegates with null map options.
            buildPickerForGroupKey(context, mapGroupKey, null, listener, callback);
        }

        public static void buildPickerForGroupKey(final Context context,
                                                  final EditorKey mapGroupKey,
                                                  final MapOptions mapOptions,
                                                  final Listener listener,
                                                  final Callback callback) {

            // A new build cancels the earlier request, so a stale result cannot produce a second
            // picker.
            if (pendingRequest != null) {
                pendingRequest.cancel();
            }

            // Maps are requested for the app that owns the group, so the picker receives every map
            // of that app and a subclass filters by group.
            pendingRequest = new AllMapsInfoRequest.Builder()
                .setAppKey(mapGroupKey.getParent())
                .setListener(new MeridianRequest.PageListener<List<MapInfo>>() {
                    // Collects every page; a fresh listener is created per build, so pages from
                    // different builds never mix.
                    List<MapInfo> mapInfos = new ArrayList<>();

                    public void addPage(List<MapInfo> data) {
                        mapInfos.addAll(data);
                    }

                    @Override public void onResponse(List<MapInfo> result) {
                        addPage(result);
                    }

                    // Runs after the last page and builds the picker from all collected maps.
                    @Override public void onComplete() {
                        LevelPickerControl result;
                        if (Meridian.getShared().getPickerStyle() == LevelPickerControl.PickerStyle.PICKER_FLOOR_LIST) {
                            result = new LevelPickerControlFloorList(context, mapGroupKey, mapInfos, mapOptions);
                        } else {
                            result = new LevelPickerControlSearch(context, mapOptions, mapInfos, Meridian.getShared().getBuildingsThreshold());
                        }

                        // Written directly because the field is private and has no setter.
                        result.maps = mapInfos;
                        result.setMapGroupKey(mapGroupKey);
                        result.setListener(listener);
                        if (callback != null) {
                            callback.onLevelPickerCreated(result);
                        }
                        if (listener != null)
                            listener.onLevelsLoaded();

                        // Clears the tracked request only after the callbacks have run.
                        setPendingRequest(null);
                    }
                })
                .setErrorListener(new MeridianRequest.ErrorListener() {
                    @Override public void onError(Throwable e) {
                        // On failure the request is cleared, but neither the callback nor
                        // onLevelsLoaded is invoked.
                        setPendingRequest(null);
                    }
                })
                .build();
            pendingRequest.sendRequest();
        }

        /*package*/ static void setPendingRequest(AllMapsInfoRequest request) {
            pendingRequest = request;
        }

        /**
         * Synchronous variant for maps already in hand; it sends no request and leaves
         * pendingRequest untouched.
         */
        public static void buildPickerForGroupKey(final Context context,
                                                  final EditorKey mapGroupKey,
                                                  final List<MapInfo> mapInfos,
                                                  final MapOptions mapOptions,
                                                  final Listener listener,
                                                  final Callback callback) {
            LevelPickerControl result;
            if (Meridian.getShared().getPickerStyle() == LevelPickerControl.PickerStyle.PICKER_FLOOR_LIST) {
                result = new LevelPickerControlFloorList(context, mapGroupKey, mapInfos, mapOptions);
            } else {
                result = new LevelPickerControlSearch(context, mapOptions, mapInfos, Meridian.getShared().getBuildingsThreshold());
            }

            result.maps = mapInfos;
            result.setMapGroupKey(mapGroupKey);
            result.setListener(listener);
            if (callback != null) {
                callback.onLevelPickerCreated(result);
            }
            if (listener != null)
                listener.onLevelsLoaded();
        }
    }

    /**
     * Style read from the shared Meridian settings to choose which picker subclass the Factory
     * builds.
     */
    public enum PickerStyle {
        PICKER_SEARCH,
        PICKER_FLOOR_LIST
    }
}
