/*
 * Shows a bottom-sheet panel for one tag, named by title and MAC address, that loads its details
 * and then its location over the network and keeps the display current. onCreate sends a details
 * request; when the matching beacon arrives it sends a second request for the tag's location, and
 * both results flow into the shared beacon field before refreshViews redraws the title, image,
 * directions button and a sorted list of label and external-id sections. Later
 * UpdateTagLocationEvent posts from the EventBus replace the beacon, either just refreshing the
 * age text or redrawing everything. A Handler ticker rewrites the "last heard" age once a second
 * while a beacon is shown, and is stopped when the view is destroyed or a bottom-sheet event asks
 * for state 6.
 */
package com.valrorio.meridian.maps.mapSheet;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrorio.meridian.R;
import com.valrorio.meridian.editor.EditorKey;
import com.valrorio.meridian.internal.util.ColorUtil;
import com.valrorio.meridian.internal.util.Dev;
import com.valrorio.meridian.internal.util.Misc;
import com.valrorio.meridian.internal.util.RecyclerViewOrderedListAdapter;
import com.valrorio.meridian.internal.util.TintedRectShapeDrawable;
import com.valrorio.meridian.requests.MeridianRequest;
import com.valrorio.meridian.requests.TagDetailsRequest;
import com.valrorio.meridian.requests.TagsRequest;
import com.valrorio.meridian.tags.TagBeacon;
import com.valrorio.meridian.util.Strings;
import com.valrorio.meridian.views.MeridianLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.Request;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment whose shown state comes from the beacon and title fields; the views are only valid
 * between onCreateView and onDestroyView, while the network requests belong to the fragment's
 * whole attachment.
 */
public class TagBottomSheet extends Fragment {
    private static final String APP_EDITOR_KEY = "TagBottomSheet.APP_EDITOR_KEY";
    private static final String TAG_TITLE = "TagBottomSheet.TAG_TITLE";
    private static final String TAG_MAC_KEY = "TagBottomSheet.TAG_MAC_KEY";

    /**
     * Stores the title, MAC and editor key in the argument bundle so onCreate can read them and
     * start the details request, and so the click handler can reuse the key later.
     */
    public static TagBottomSheet newInstance(String title, String mac, EditorKey appEditorKey) {
        TagBottomSheet fragment = new TagBottomSheet();
        // A freshly constructed fragment normally has no arguments yet, so a new Bundle is created
        // in that case.
        Bundle args = fragment.getArguments();
        if (args == null) args = new Bundle();
        args.putSerializable(APP_EDITOR_KEY, appEditorKey);
        args.putString(TAG_TITLE, title);
        args.putString(TAG_MAC_KEY, mac);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Null until the details request matches the MAC or a location event arrives; refreshViews
     * uses null to mean "still loading".
     */
    private TagBeacon beacon;
    private AppCompatButton directionsButton;
    private String title;
    private TextView titleView;
    private ProgressBar progressBar;
    private TextView lastHeardView;
    private MeridianLoader loader;
    private MeridianLoader tagLoader;
    private TextView locatingTitleView;
    private LinearLayout loadingLayout;
    private ImageView imageView;
    private RecyclerView recyclerView;
    private TagSectionAdapter adapter;

    private TagDetailsRequest detailsRequest;
    private TagsRequest tagsRequest;

    /**
     * The Glide request for the current image, kept so that a new image load can clear the
     * previous one first.
     */
    private Request imageRequest;

    /**
     * Handler bound to the thread that creates the fragment, used only to run the once-a-second
     * age ticker.
     */
    private final Handler handler = new Handler();
    /**
     * Rewrites the age text and then reschedules itself, so one start call keeps it running every
     * second until stopAgeUpdates removes it.
     */
    private final Runnable ageUpdater = new Runnable() {
        @Override
        public void run() {
            updateLastHeardText();
            startAgeUpdates();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.mr_tag_sheet, container, false);

        titleView = root.findViewById(R.id.fts_title);
        directionsButton = root.findViewById(R.id.fts_directions_button);
        progressBar = root.findViewById(R.id.ftl_progress);
        loader = root.findViewById(R.id.fts_loader);
        tagLoader = root.findViewById(R.id.fts_tag_loader);
        locatingTitleView = root.findViewById(R.id.fts_locating_title);
        imageView = root.findViewById(R.id.fts_image);
        loadingLayout = root.findViewById(R.id.fts_loading_layout);
        lastHeardView = root.findViewById(R.id.fts_last_heard_value);

        recyclerView = root.findViewById(R.id.fts_data);
        // Title may already be set from the arguments in onCreate, which runs before the view
        // exists.
        titleView.setText(title);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new TagSectionAdapter(getResources());
        recyclerView.setAdapter(adapter);

        Context context = getContext();
        if (context != null) {
            ColorUtil.tintBackground(directionsButton, ContextCompat.getColor(context, R.color.mr_color_primary));
            Drawable directionsIcon = ContextCompat.getDrawable(context, R.drawable.mr_ic_directions);
            if (directionsIcon != null) {
                // mutate gives this drawable its own state, so the white filter below does not
                // tint other users of the same icon resource.
                directionsIcon.mutate();
                directionsIcon.setColorFilter(new BlendModeColorFilter(ContextCompat.getColor(context, R.color.mr_white), BlendMode.SRC_IN));

                // Converts 30 dp to pixels for the icon's left offset; at a density of 2.0 this
                // gives 60 px, so the bounds become (60, 0, width + 60, height).
                int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.f, getResources().getDisplayMetrics());
                directionsIcon.setBounds(pad, 0, directionsIcon.getIntrinsicWidth() + pad, directionsIcon.getIntrinsicHeight());
                directionsButton.setCompoundDrawables(directionsIcon, null, null, null);
            }
            directionsButton.setTextColor(ContextCompat.getColor(context, R.color.mr_white));
            directionsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button only posts a directions link when the beacon has a map id;
                    // otherwise the tap does nothing.
                    if (!Strings.isNullOrEmpty(beacon.getMapId())) {
                        EditorKey ekey = (EditorKey) getArguments().getSerializable(APP_EDITOR_KEY);
                        Link link = Link.forDirectionsToTag(beacon, ekey);
                        OpenLinkEvent.link(link).post();
                    }
                }
            });
        }

        // Draws whatever state is already known, which matters when the view is rebuilt after the
        // beacon was loaded.
        refreshViews();
        // onDestroyView stopped the ticker; a recreated view starts it again.
        if (beacon != null) startAgeUpdates();
        return root;
    }

    @Override
    public void onDestroyView() {
        // Disposes both loaders and drops references that point into the old view hierarchy;
        // refreshViews must not run until onCreateView rebuilds them.
        super.onDestroyView();

        // Dispose of the loaders
        loader.dispose();
        tagLoader.dispose();

        loader = null;
        tagLoader = null;
        adapter = null;

        // Stops the ticker so it does not touch lastHeardView after the view is gone.
        stopAgeUpdates();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels any request still in flight so its listeners do not run against a detached
        // fragment.
        if (detailsRequest != null) {
            detailsRequest.cancel();
            detailsRequest = null;
        }
        if (tagsRequest != null) {
            tagsRequest.cancel();
            tagsRequest = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check keeps a second register call from being made if onStart runs
        // while already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Announces bottom-sheet state 7 each time the fragment starts.
        BottomSheetStateEvent.setState(7).post();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBottomSheetEvent(BottomSheetEvent event) {
        if (event != null) {
            // Only target state 6 stops the ticker; any other state leaves it running.
            if (event.targetState() == 6) {
                stopAgeUpdates();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateTagLocationEvent(UpdateTagLocationEvent event) {
        // Takes the light path only when the event carries the same tag name and adds nothing new:
        // no image where there was none, the same image URL ignoring case, and no location where
        // there was none. For example, a same-name beacon that now has a location when the old one
        // had none fails the last test and goes to the full redraw below.
        if (beacon != null && title.equals (event.getBeacon ().getName ()) &&
                (beacon.getImageURL () != null || event.getBeacon ().getImageURL () == null) &&
                (beacon.getImageURL () == null || beacon.getImageURL ().equalsIgnoreCase (event.getBeacon ().getImageURL ())) &&
                (beacon.getLocation () != null || event.getBeacon ().getLocation () == null)) {
            beacon = event.getBeacon ();
            updateLastHeardText();
            return;
        }

        // A null beacon means the ticker was never started for this sheet, so it starts here;
        // otherwise it is already running.
        if (beacon == null) {
            startAgeUpdates ();
        }
        // Full path: replaces the beacon, takes its name as the new title and redraws every view.
        beacon = event.getBeacon ();
        title = beacon.getName ();
        refreshViews ();
    }

    private void startAgeUpdates() {
        // Removing first keeps at most one pending ageUpdater, so repeated calls never stack up
        // several tickers.
        handler.removeCallbacks(ageUpdater);
        handler.postDelayed(ageUpdater, 1000);
    }

    private void stopAgeUpdates() {
        handler.removeCallbacks(ageUpdater);
    }

    private void updateLastHeardText() {
        // Returns quietly when the fragment is detached, has no beacon or has no context, since
        // the text and resources are unavailable then.
        if (!isAdded() || beacon == null || getContext() == null) return;
        // Prefers the location's own age when it has one that is zero or more.
        if (beacon.getLocation() != null && beacon.getLocation().getAgeMillis() >= 0) {
            lastHeardView.setText(Misc.getFormattedAgeString(getContext().getResources(), beacon.getLocation().getAgeMillis()));
            return;
        }
        // Otherwise falls back to the last-heard time, which is scaled by 1000 before being
        // subtracted from the current milliseconds. If it returns 100.0 and the clock reads 130000
        // ms, the age is 130000 - 100000 = 30000 ms. The value -9999.0 skips this branch.
        if (beacon.getLastHeard() != -9999.0) {
            long age = (long) (System.currentTimeMillis() - beacon.getLastHeard() * 1000.0);
            lastHeardView.setText(Misc.getFormattedAgeString(getContext().getResources(), age));
            return;
        }
        // Neither a location age nor a last-heard time is available, so the fixed "unheard" text
        // is shown.
        lastHeardView.setText(R.string.mr_fts_last_heard_unheard);
    }

    private void refreshViews() {
        // Guards calls that arrive before attachment or after detachment; the view fields are only
        // assumed valid while attached.
        if (!isAdded()) {
            return;
        }

        FragmentActivity activity = getActivity();

        titleView.setText(title);

        if (getActivity() != null) {
            loader.setTintColor(ContextCompat.getColor(getActivity(), R.color.mr_color_primary));
            tagLoader.setTintColor(ContextCompat.getColor(getActivity(), R.color.mr_color_primary));
            locatingTitleView.setTextColor(ContextCompat.getColor(getActivity(), R.color.mr_color_primary));
        }

        // Loading state: the main loader spins, the image and directions button are hidden and the
        // list is emptied.
        if (beacon == null) {
            loader.setVisibility(View.VISIBLE);
            loader.runAnimation(true);

            imageView.setVisibility(View.GONE);
            directionsButton.setVisibility(View.GONE);

            adapter.clear();
            adapter.notifyDataSetChanged();
        } else {
            // bindBeacon clears and refills the sections, so a full data-set change notification
            // follows.
            adapter.bindBeacon(beacon);
            adapter.notifyDataSetChanged();

            // The visibility check makes the loader hide and the partial-sheet event post only
            // once, on the first refresh that has a beacon.
            if ((loader.getVisibility() == View.VISIBLE)) {
                loader.setVisibility(View.GONE);
                loader.runAnimation(false);
                BottomSheetEvent.showPartial(false).post();
            }

            if (Strings.isNullOrEmpty(beacon.getImageURL())) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                if (activity != null) {
                    // Clears any earlier image request before starting a new one, so an older load
                    // cannot later land in the same ImageView.
                    synchronized (this) {
                        if (imageRequest != null) {
                            imageRequest.clear();
                            imageRequest = null;
                        }
                        imageRequest = Glide.with(activity)
                                .load(Misc.getHttpsUrl(beacon.getImageURL()))
                                .transform(new RoundedCorners(getResources().getDimensionPixelSize(R.dimen.mr_corner_radius)))
                                .into(imageView)
                                .getRequest();
                    }
                }
            }

            // Without a located point there is nowhere to route to, so the locating layout and its
            // loader replace the directions button until a location arrives.
            if (beacon.getLocation() == null || beacon.getLocation().getPoint() == null) {
                directionsButton.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);

                tagLoader.runAnimation(true);
            } else {
                directionsButton.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);

                tagLoader.runAnimation(false);
            }
        }

        // Runs in both branches; with no beacon it returns early inside updateLastHeardText.
        updateLastHeardText();
    }

    /**
     * Event that carries a fresh beacon to any subscribed sheet; only the update factory can
     * create it.
     */
    public static class UpdateTagLocationEvent extends BaseEvent {
        TagBeacon beacon;

        private UpdateTagLocationEvent(TagBeacon beacon) {
            this.beacon = beacon;
        }

        public static UpdateTagLocationEvent update(TagBeacon beacon) {
            return new UpdateTagLocationEvent(beacon);
        }

        TagBeacon getBeacon() {
            return beacon;
        }
    }

    //==============================================================================================
    // Tag Details Management
    //==============================================================================================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without arguments no request is sent and the sheet stays in its loading state.
        if (getArguments() != null) {
            EditorKey ekey = (EditorKey) getArguments().getSerializable(APP_EDITOR_KEY);

            String mac = getArguments().getString(TAG_MAC_KEY);
            title = getArguments().getString(TAG_TITLE);

            // Request the tag details for this MAC
            if (!Strings.isNullOrEmpty(mac)) {
                // Step one of two: fetch tag details for the MAC, and only once a matching beacon
                // arrives send the location request.
                detailsRequest = new TagDetailsRequest.Builder()
                        .setAppKey(ekey)
                        .setTagMac(mac)
                        .setListener(new MeridianRequest.PageListener() {
                            public void loadBeacons(List list) {
                                List<TagBeacon> beacons = (List<TagBeacon>) list;
                                for (TagBeacon tagBeacon : beacons) {
                                    // MACs are compared ignoring case, and the first match wins
                                    // because of the break below.
                                    if (tagBeacon.getMac().equalsIgnoreCase(mac)) {

                                        beacon = tagBeacon;
                                        title = beacon.getName();
                                        // The details request has finished its work, so it is
                                        // dropped before the location request replaces it as the
                                        // pending one.
                                        detailsRequest = null;

                                        // Request the tag's location
                                        tagsRequest = new TagsRequest.Builder()
                                                .setAppKey(ekey)
                                                .setTagMac(mac)
                                                .setListener(new MeridianRequest.PageListener() {
                                                    // Merges each case-insensitive MAC match into the
                                                    // existing beacon object, so its location updates
                                                    // while the same instance stays in use.
                                                    public void loadTagLocations(List list) {
                                                        List<TagBeacon> beacons = (List<TagBeacon>) list;
                                                        for (TagBeacon tagBeacon : beacons) {
                                                            if (tagBeacon.getMac().equalsIgnoreCase(mac)) {
                                                                beacon.updateLocation(tagBeacon);
                                                            }
                                                        }
                                                    }

                                                    // Finishes step two: starts the ticker and redraws
                                                    // on the UI thread, but only while the fragment is
                                                    // attached and still has a view.
                                                    @Override
                                                    public void onComplete() {
                                                        // Started only while the fragment still has its view,
                                                        // so a destroyed view does not restart the ticker.
                                                        if (isAdded() && getView() != null && getActivity() != null) {
                                                            startAgeUpdates();
                                                            getActivity().runOnUiThread(() -> refreshViews());
                                                        }
                                                        tagsRequest = null;
                                                    }

                                                    @Override
                                                    public void onResponse(Object response) {
                                                        loadTagLocations((List) response);
                                                    }
                                                })
                                                .setErrorListener(new MeridianRequest.ErrorListener() {
                                                    @Override
                                                    public void onError(Throwable e) {
                                                        // A failed location request still redraws if a view
                                                        // exists, so the sheet shows the loaded details
                                                        // without a location.
                                                        if (isAdded() && getView() != null && getActivity() != null) {
                                                            getActivity().runOnUiThread(() -> refreshViews());
                                                        }
                                                        tagsRequest = null;
                                                    }
                                                })
                                                .build();

                                        // Sent from inside the details listener, so location is
                                        // only requested after the details have matched.
                                        tagsRequest.sendRequest();
                                        break;
                                    }
                                }
                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onResponse(Object response) {
                                loadBeacons((List) response);
                            }
                        })
                        .setErrorListener(new MeridianRequest.ErrorListener() {
                            @Override
                            public void onError(Throwable e) {
                                // A failed details request only hides the main loader, and only
                                // while the view exists; the sheet keeps its title from the
                                // arguments.
                                if (isAdded() && getView() != null && getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Reads the field again at run time, since
                                            // onDestroyView may have set it to null before this
                                            // posted task runs.
                                            View loader = TagBottomSheet.this.loader;
                                            if (loader != null) {
                                                loader.setVisibility(View.GONE);
                                                TagBottomSheet.this.loader.runAnimation(false);
                                            }
                                        }
                                    });
                                }
                            }
                        }).build();

                detailsRequest.sendRequest();
            }
        }

        // The requests are built and sent before the superclass call.
        super.onCreate(savedInstanceState);
    }

    //==============================================================================================
    // Creating Data Adapters
    //==============================================================================================

    private static class TagSectionAdapter extends RecyclerViewOrderedListAdapter {
        /**
         * Lists the tag's sections, one row each; compare below sorts rows by the type number.
         */
        private final Resources resources;

        TagSectionAdapter(Resources resources) {
            super(SectionItem.class, R.layout.mr_tag_sheet_item);
            this.resources = resources;
        }

        /**
         * Rebuilds the rows from scratch: a labels section of type 0 only when the beacon has at
         * least one label, and an external-id section of type 1 only when that id is non-empty. A
         * beacon with neither leaves the list empty.
         */
        void bindBeacon(TagBeacon beacon) {
            clear();
            if (beacon != null) {
                if (beacon.getLabels() != null && beacon.getLabels().size() > 0) {
                    add(new SectionItem(0, resources.getString(R.string.mr_labels), null, beacon.getLabels(), beacon.getLabelIDs()));
                }

                if (!Strings.isNullOrEmpty(beacon.getExternalId())) {
                    add(new SectionItem(1, resources.getString(R.string.mr_fts_external_id), beacon.getExternalId(), null, null));
                }
            }
        }

        @Override
        protected void bindView(View view, Object item) {
            bindSection(view, (SectionItem) item);
        }

        /**
         * Each row shows either a horizontal label list or a single line of detail text, chosen by
         * whether the section has labels.
         */
        protected void bindSection(View view, SectionItem section) {
            ((TextView) view.findViewById(R.id.fts_section_name)).setText(SectionItem.getTitle(section));

            TextView details = view.findViewById(R.id.fts_section_details);
            RecyclerView labelList = view.findViewById(R.id.fts_section_label_list);

            if (SectionItem.getLabels(section) != null) {
                details.setVisibility(View.GONE);
                labelList.setVisibility(View.VISIBLE);
                // A new layout manager and LabelAdapter are made on every bind, so a recycled row
                // never keeps labels from a previous section.
                labelList.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
                LabelAdapter adapter = new LabelAdapter();
                adapter.addAll(SectionItem.getLabels(section));
                labelList.setAdapter(adapter);
            } else {
                details.setVisibility(View.VISIBLE);
                labelList.setVisibility(View.GONE);
                details.setText(SectionItem.getDetails(section));
            }
        }

        @Override
        public int compare(Object left, Object right) {
            return compareSections((SectionItem) left, (SectionItem) right);
        }

        /**
         * Orders rows by ascending type, which keeps labels (0) above the external id (1) whatever
         * order they were added in.
         */
        public int compareSections(SectionItem left, SectionItem right) {
            return Integer.compare(SectionItem.getType(left), SectionItem.getType(right));
        }
    }

    private static class SectionItem {
        private final int type;
        private final String title;
        private final String details;
        private final List labels;

        /**
         * Label sections are built from parallel id and name lists; any other section passes null
         * for both and keeps details text instead.
         */
        SectionItem(int type, String title, String details, List labels, List ids) {
            this.type = type;
            this.title = title;
            this.details = details;
            // Both lists are needed; if either is null the section has no labels, and bindSection
            // then shows details instead.
            if (labels != null && ids != null) {
                this.labels = new ArrayList(ids.size());
                // Pairs items by index across the length of the id list, so id i goes with name i.
                for (int i = 0; i < ids.size(); i++) {
                    this.labels.add(new LabelItem((String) ids.get(i), (String) labels.get(i)));
                }
            } else {
                this.labels = null;
            }
        }

        static int getType(SectionItem item) {
            return item.type;
        }

        static String getTitle(SectionItem item) {
            return item.title;
        }

        static String getDetails(SectionItem item) {
            return item.details;
        }

        static List getLabels(SectionItem item) {
            return item.labels;
        }
    }
    /**
     * Fills a row's horizontal list with one clickable label chip per LabelItem.
     */
    private static class LabelAdapter extends RecyclerViewOrderedListAdapter {

        LabelAdapter() {
            super(LabelItem.class, R.layout.mr_tag_sheet_label);
        }

        @Override
        protected void bindView(View view, Object item) {
            bindLabel(view, (LabelItem) item);
        }

        /**
         * Each chip shows its label name in the primary color over a tinted rectangle background.
         */
        protected void bindLabel(View view, LabelItem section) {
            TextView tv = (TextView)view;
            tv.setText(section.getName());
            // A tap posts a link to the list for this one label, passing both its name and id.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Link link = Link.forSingleLabelList(section.getName(), section.getId());
                    OpenLinkEvent.link(link).post();
                }
            });

            int color = ContextCompat.getColor(view.getContext(), R.color.mr_color_primary);
            // Sizes passed to the drawable are 5 dp and 2 dp, converted to pixels for the current
            // screen.
            TintedRectShapeDrawable background = new TintedRectShapeDrawable(color, Dev.get().dpToPix(5), Dev.get().dpToPix(2));

            tv.setBackground(background);
            tv.setTextColor(color);
        }
    }

    /**
     * One label's id and display name, paired by index in SectionItem.
     */
    private static class LabelItem {
        private final String id;
        private final String name;

        LabelItem(String id, String name) {
            this.name = name;
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
