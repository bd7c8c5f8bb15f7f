/*
 * Shows one friend in a bottom-sheet fragment. It takes a display name and a friend key from its
 * arguments, shows a loader until the friend list returns, then lists how long ago the friend was
 * last heard from. newInstance must create the fragment so onCreate can read both values back.
 * onCreateView builds the views and calls updateViews once, and onStart starts the asynchronous
 * lookup. Each lookup result is applied on the UI thread, and only while the view still exists,
 * because onDestroyView nulls the view fields.
 */
package com.valrorio.meridian.maps.mapSheet;

import android.content.res.Resources;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrorio.meridian.ResourceIds;
import com.valrorio.meridian.internal.util.ColorUtil;
import com.valrorio.meridian.internal.util.Misc;
import com.valrorio.meridian.internal.util.RecyclerViewOrderedListAdapter;
import com.valrorio.meridian.locationsharing.Friend;
import com.valrorio.meridian.locationsharing.LocationSharing;
import com.valrorio.meridian.locationsharing.LocationSharingException;
import com.valrorio.meridian.log.MeridianLogger;
import com.valrorio.meridian.util.Strings;
import com.valrorio.meridian.views.MeridianLoader;

import java.util.List;

public class FriendBottomSheet extends Fragment {
    private static final MeridianLogger LOGGER = MeridianLogger.forTag("FriendBottomSheet")
            .andFeature(MeridianLogger.Feature.MAPS);

    /**
     * Bundle keys that tie newInstance to onCreate; both places must use the same strings.
     */
    private final static String FRIEND_KEY = "FriendBottomSheet.FRIEND_KEY";
    private final static String FRIEND_NAME_KEY = "FriendBottomSheet.FRIEND_NAME_KEY";

    private String friendKey;
    /**
     * Stays null until the onStart lookup finds a friend whose key matches friendKey; updateViews
     * uses null to mean "still loading".
     */
    private Friend friend;
    private String friendName;

    private MeridianLoader loader;
    private AppCompatButton directionsButton;
    private RecyclerView dataList;
    private FriendInfoAdapter infoAdapter;
    private TextView titleView;

    /**
     * Redraws the sheet from friend and friendName. It does nothing unless the fragment is added,
     * so it can be called safely before the views exist.
     */
    private void updateViews() {
        if (isAdded()) {
            titleView.setText (friendName);
            if ( getActivity() != null )
                loader.setTintColor(ContextCompat.getColor(getActivity(), ResourceIds.color.mr_color_primary));

            // With no friend yet, the loader spins and the list is emptied, so no stale rows
            // remain from an earlier friend.
            if (friend == null) {
                loader.setVisibility(View.VISIBLE);
                loader.runAnimation(true);
                infoAdapter.clear();
                infoAdapter.notifyDataSetChanged();
            } else {
                infoAdapter.updateFriend(friend);
                infoAdapter.notifyDataSetChanged();
                // The loader is only visible before the first result arrives, so hiding it and
                // posting showPartial(false) happen once, on the change from loading to loaded.
                if (loader.getVisibility() == View.VISIBLE) {
                    loader.setVisibility(View.GONE);
                    loader.runAnimation(false);
                    BottomSheetEvent.showPartial(false).post();
                }
            }
        }
    }

    public static FriendBottomSheet newInstance(String friendName, String friendKey) {
        FriendBottomSheet fragment = new FriendBottomSheet();
        // A new fragment normally has no arguments yet, so a new Bundle is created.
        Bundle args = fragment.getArguments();
        if (args == null) args = new Bundle();
        args.putString(FRIEND_NAME_KEY, friendName);
        args.putString(FRIEND_KEY, friendKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both values stay null when there are no arguments; onStart then skips the lookup because
        // friendKey is empty.
        if (getArguments() != null) {
            friendKey = getArguments().getString(FRIEND_KEY);
            friendName = getArguments().getString(FRIEND_NAME_KEY);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(ResourceIds.layout.mr_friend_sheet, container, false);

        loader = v.findViewById(ResourceIds.id.ffs_loader);
        directionsButton = v.findViewById(ResourceIds.id.ffs_directions_button);
        dataList = v.findViewById(ResourceIds.id.ffs_data);
        titleView = v.findViewById(ResourceIds.id.ffs_title);

        if (getContext() != null) {
            ColorUtil.tintBackground(directionsButton, ContextCompat.getColor(getContext(), ResourceIds.color.mr_color_secondary));
            Drawable directionsImg = ContextCompat.getDrawable(getContext(), ResourceIds.drawable.mr_ic_directions);
            if (directionsImg != null) {
                // Mutating gives this drawable its own state, so the white color filter does not
                // change other users of the same resource.
                directionsImg.mutate();
                directionsImg.setColorFilter(new BlendModeColorFilter(ContextCompat.getColor(getContext(), ResourceIds.color.mr_white), BlendMode.SRC_IN));
                // Converts 30 dp to pixels with the screen density. At density 2.0 this gives 60
                // px.
                int paddingInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());

                // Offsets the icon right by the padding but keeps its intrinsic size. With a 24 px
                // wide icon and 60 px padding, the bounds run from 60 to 84.
                directionsImg.setBounds(paddingInPixels, 0, directionsImg.getIntrinsicWidth() + paddingInPixels, directionsImg.getIntrinsicHeight());
                directionsButton.setCompoundDrawables(directionsImg, null, null, null);
            }
            directionsButton.setTextColor(ContextCompat.getColor(getContext(), ResourceIds.color.mr_white));
        }
        directionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Directions are offered only once a friend with a location has loaded; clicks
                // before that are ignored.
                if (friend != null && friend.getLocation() != null) {
                    OpenLinkEvent.link(Link.forDirectionsToFriend(FriendBottomSheet.this.friend)).post();
                }
            }
        });
        dataList.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        infoAdapter = new FriendInfoAdapter(getResources());
        dataList.setAdapter(infoAdapter);
        // Draws the loading state at once, or the loaded state if friend was already set by an
        // earlier onStart.
        updateViews();

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.directionsButton = null;
        // The loader is disposed before its field is nulled. Async callbacks check loader and
        // getView() for null because they can arrive after this point.
        loader.dispose();
        loader = null;
        this.infoAdapter = null;
        this.dataList = null;
        this.titleView = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a key there is nothing to look up, and the sheet stays in its loading state.
        if ( !Strings.isNullOrEmpty(this.friendKey) ) {
            LocationSharing.shared().getFriends(new LocationSharing.Callback<List<Friend>>() {
                public void handleFriends(List<Friend> friendList) {
                    for (Friend friend1 : friendList) {
                        // The first friend whose key equals friendKey wins; later duplicates are
                        // never checked. friendKey is known to be non-empty here because of the
                        // guard above.
                        if (friend1.getKey().equals(friendKey)) {
                            friend = friend1;
                            // The server's full name replaces the name passed in through the
                            // arguments.
                            friendName = friend.getFullName();

                            if (isAdded() && getView() != null && getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Checked again on the UI thread because the view may have
                                        // been destroyed between posting and running.
                                        if (getView() != null) updateViews();
                                    }
                                });
                            }

                            return;
                        }
                    }

                    // The Throwable is created only to attach a stack trace to the debug log; the
                    // sheet stays in its loading state.
                    LOGGER.d("Requested Friend not found", new Throwable());
                }

                @Override
                public void onSuccess(List<Friend> friends) {
                    handleFriends(friends);
                }

                @Override
                public void onError(LocationSharingException e) {
                    LOGGER.d("Error getting friends list", e);

                    // On error the friend stays null, but the spinner is stopped so it does not
                    // run forever.
                    if (getActivity() != null && getView() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loader != null) {
                                    loader.setVisibility(View.GONE);
                                    loader.runAnimation(false);
                                }
                            }
                        });
                    }
                }

            });
        }
        // Posted on every start, whether or not a lookup was made.
        BottomSheetStateEvent.setState(7).post();
    }

    /**
     * Holds at most one row, the "last heard" age, and keeps rows sorted by their order field.
     */
    private static class FriendInfoAdapter extends RecyclerViewOrderedListAdapter<FriendInfoAdapter.InfoItem> {
        private final Resources resources;

        FriendInfoAdapter(Resources resources) {
            super(InfoItem.class, ResourceIds.layout.mr_friend_sheet_item);
            this.resources = resources;
        }

        public void updateFriend(@Nullable final Friend friend) {
            // Clearing first means a friend without a location timestamp shows an empty list
            // rather than old data.
            clear();
            if (friend != null && friend.getLocation() != null &&
                    friend.getLocation().getTimestamp() != null) {
                // Age in milliseconds between now and the location timestamp. A fix taken 90,000
                // ms ago gives age 90000, which is passed to Misc.getFormattedAgeString.
                long age = System.currentTimeMillis() - friend.getLocation().getTimestamp().getTime();
                add(new InfoItem(0, resources.getString(ResourceIds.string.mr_fts_last_heard), Misc.getFormattedAgeString(resources, age)));
            }
        }

        @Override
        protected void bindView(View view, InfoItem item) {
            bindItem(view, item);
        }

        protected void bindItem(View view, InfoItem item) {
            ((TextView) view.findViewById(ResourceIds.id.ffs_section_name)).setText(item.title);
            ((TextView) view.findViewById(ResourceIds.id.ffs_section_details)).setText(item.detail);
        }

        @Override
        public int compare(InfoItem s1, InfoItem s2) {
            // Sorts by order, ascending. Integer.compare avoids the overflow that subtracting two
            // ints could cause.
            return Integer.compare(s1.order, s2.order);
        }

        private static class InfoItem {
            private final int order;
            private final String title;
            private final String detail;

            InfoItem(int order, String title, String detail) {
                this.order = order;
                this.title = title;
                this.detail = detail;
            }
        }
    }
}
