/*
 * Floor-list level picker made of a container that holds a square toggle button above a ListView
 * of floors. The constructor keeps the maps of the given group, or those without a group when the
 * key is null, and sorts them by level in the direction the shared settings choose. Expanding
 * swaps the button icon and animates the list height over 250 ms, either up to the room available
 * or down to zero. A row click updates selectedIndex, redraws the rows and tells the listener
 * about a reselection or a new level. The adapter reads the same list and highlights the selected
 * row.
 */
package com.valrorio.meridian.maps.levelpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrorio.meridian.Meridian;
import com.valrorio.meridian.R;
import com.valrorio.meridian.editor.EditorKey;
import com.valrorio.meridian.internal.analytics.AnalyticsEventUtils;
import com.valrorio.meridian.internal.util.Dev;
import com.valrorio.meridian.internal.util.FontUtil;
import com.valrorio.meridian.log.MeridianLogger;
import com.valrorio.meridian.maps.MapButton;
import com.valrorio.meridian.maps.MapInfo;
import com.valrorio.meridian.maps.MapOptions;
import com.valrorio.meridian.util.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class LevelPickerControlFloorList extends LevelPickerControl {

    private static final MeridianLogger logger = MeridianLogger.forTag("LevelsControl").andFeature(
        MeridianLogger.Feature.MAPS);

    private final FloorListAdapter adapter;
    private final ListView listView;
    private final MapButton levelsButton;
    private final int buttonSize;
    /**
     * The filtered, sorted floors; the adapter is built on this same list, so positions in the
     * list view match indexes here.
     */
    private final List<MapInfo> mapInfos = new ArrayList<>();
    private LinearLayout container;
    /**
     * -1 means no floor is selected, so no row is highlighted.
     */
    int selectedIndex = -1;

    public LevelPickerControlFloorList(Context context,
                                       EditorKey groupKey,
                                       List<MapInfo> maps,
                                       MapOptions mapOptions) {
        super(context);
        // Initialises Dev when rendered in a layout editor, before Dev.get() is used below.
        if (isInEditMode()) {
            Dev.init(context);
        }
        // 44 dp square used for the button and for the collapsed container.
        buttonSize = Dev.get().dpToPix(44);

        // mapOptions must be non-null here; its accent color tints the button icon.
        final int color = mapOptions.ACCENT_COLOR;

        container = new LinearLayout(context);
        container.setLayoutParams(new LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
        container.setBackgroundResource(R.drawable.mr_map_controls_bg);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setClipChildren(true);

        levelsButton = new MapButton(context, R.drawable.mr_ic_action_levels);
        levelsButton.setLayoutParams(new RelativeLayout.LayoutParams(buttonSize, buttonSize));
        levelsButton.setBackgroundResource(0);
        levelsButton.setColorFilter(color);
        levelsButton.setContentDescription(getResources().getString(R.string.mr_mappicker_search_buildings_floors));
        levelsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View src) {
                logger.d("onClick");
                setExpanded(!expanded);
                AnalyticsEventUtils.logUserEngagementEvent("map_picker", "Map Picker");
            }
        });

        // A group key keeps maps whose group equals it; a null key keeps only maps with a null
        // group.
        for (MapInfo mapInfo : maps) {
            if (groupKey != null && groupKey.equals(mapInfo.getGroupKey()) ||
                groupKey == null && mapInfo.getGroupKey() == null)
                mapInfos.add(mapInfo);
        }

        // The setting is read on each comparison; e.g. levels 1, 3, 2 become 3, 2, 1 with
        // highest-on-top and 1, 2, 3 otherwise.
        Collections.sort(mapInfos, new Comparator<MapInfo>() {
            @Override
            public int compare(MapInfo lhs, MapInfo rhs) {
                if (Meridian.getShared().isMapPickerHighestFloorOnTop()) {
                    return Integer.compare(rhs.getLevel(), lhs.getLevel());
                } else {
                    return Integer.compare(lhs.getLevel(), rhs.getLevel());
                }
            }
        });


        adapter = new FloorListAdapter(context);
        listView = new ListView(context);
        // Starts at zero height, which is the collapsed state; expansion animates this height.
        listView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        listView.setAdapter(adapter);
        // A transparent selector hides the default highlight, since selection is shown by text
        // color instead.
        listView.setSelector(android.R.color.transparent);
        listView.setDivider(null);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                logger.d("onItemClick");
                // Compared before setSelectedIndex changes selectedIndex.
                boolean reselectedThisLevel = selectedIndex == position;
                // Selection is updated even when no listener is set.
                setSelectedIndex(position);
                if (listener != null) {
                    if (reselectedThisLevel) {
                        listener.onCurrentLevelReselected();
                        // A reselection returns early and skips the floor analytics event.
                        return;
                    }
                    AnalyticsEventUtils.logUserEngagementEvent("selected_floor", "Selected Floor");

                    listener.onLevelSelected(mapInfos.get(selectedIndex));
                }
            }
        });

        // Added with button-sized params, so the picker starts collapsed at the parent's top-end
        // corner.
        addView(container, getOriginalContainerParams());
        container.addView(levelsButton);
        container.setGravity(Gravity.CENTER);
        container.addView(listView);
    }

    private RelativeLayout.LayoutParams getOriginalContainerParams() {
        return createLayoutParams(buttonSize, buttonSize);
    }

    // Height comes first, width second.
    private RelativeLayout.LayoutParams createLayoutParams(int height, int width) {
        RelativeLayout.LayoutParams result = new RelativeLayout.LayoutParams(width, height);
        result.addRule(ALIGN_PARENT_END);
        result.addRule(ALIGN_PARENT_TOP);
        return result;
    }

    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Fixed 50 dp row height; setExpanded's content height and the adapter's row height both use
     * it, so they stay consistent.
     */
    private int computeRowHeight() {
        return Dev.get().dpToPix(50);
    }

    private void setSelectedIndex(int index) {
        selectedIndex = index;
        refreshAdapter();
    }

    /**
     * Returns the live list that backs the adapter.
     */
    List<MapInfo> getMaps() {
        return this.mapInfos;
    }

    @Override
    public void setExpanded(boolean expanded) {
        super.setExpanded(expanded);
        // Expanded, the height wraps content and the width stays at button size; the adapter may
        // widen it later for long labels.
        container.setLayoutParams(expanded ? createLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            buttonSize) : getOriginalContainerParams());
        // The parent must be a RelativeLayout that has already been measured.
        int parentHeight = ((RelativeLayout) getParent()).getMeasuredHeight();
        int maxHeight = parentHeight - levelsButton.getMeasuredHeight();
        int itemHeight = computeRowHeight();
        int contentHeight = mapInfos.size() * itemHeight;
        // E.g. 4 floors × 50 dp = 200 dp; with a 600 dp parent and a 44 dp button the cap is 556
        // dp, so the target is 200 dp; collapsing targets 0.
        final int targetHeight = expanded ? Math.min(contentHeight, maxHeight) : 0;
        // The start height is captured from the current measurement, so a toggle during an
        // animation continues from wherever the list currently is.
        final int listHeight = listView.getMeasuredHeight();
        levelsButton.setIconResource(expanded ? R.drawable.mr_ic_action_close :
            R.drawable.mr_ic_action_levels);

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Linear step between the heights; e.g. from 0 to 200 px at time 0.5 the height is
                // 100 px.
                listView.getLayoutParams().height = (int) (listHeight + (targetHeight - listHeight) * interpolatedTime);
                listView.requestLayout();
            }
        };
        a.setDuration(250);
        startAnimation(a);
    }

    @Override
    public void setSelectedLevel(EditorKey mapKey) {
        // An unknown key leaves the selection unchanged, and no listener is called.
        for (MapInfo mapInfo : mapInfos) {
            if (mapInfo.getKey().equals(mapKey)) {
                setSelectedIndex(mapInfos.indexOf(mapInfo));
                break;
            }
        }
    }

    @Override
    public void toggleExpanded() {
        setExpanded(!expanded);
    }

    private class FloorListAdapter extends ArrayAdapter<MapInfo> {

        FloorListAdapter(Context context) {
            // Backs the adapter with the outer mapInfos list itself.
            super(context, android.R.layout.simple_list_item_1, mapInfos);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The simple_list_item_1 row is reused and restyled on every bind.
            View result = super.getView(position, convertView, parent);
            TextView textView = (TextView) result.findViewById(android.R.id.text1);
            textView.setSingleLine(true);
            Typeface yourTypeface = FontUtil.getFont(getContext());
            textView.setTypeface(yourTypeface);

            int itemHeight = computeRowHeight();
            textView.setMinHeight(itemHeight);
            textView.setHeight(itemHeight);

            // Padding is in raw pixels, not dp.
            textView.setPadding(8, 0, 8, 0);
            textView.setGravity(Gravity.CENTER);
            MapInfo info = mapInfos.get(position);

            boolean selected = position == selectedIndex;

            int color = androidx.core.content.ContextCompat.getColor(getContext(),
                R.color.mr_highlighted);

            textView.setTextColor(selected ? color : Color.BLACK);


            // Without a label the numeric level is shown, formatted in the default locale, e.g.
            // level 3 shows "3".
            if (Strings.isNullOrEmpty(info.getLevelLabel())) {
                textView.setText(String.format(Locale.getDefault(), "%d", info.getLevel()));
            } else {
                textView.setText(info.getLevelLabel());
            }


            // While expanded, a label wider than the container's current width widens the
            // container to that text width.
            Rect bounds = new Rect();
            Paint textPaint = textView.getPaint();
            if (textView.getText() != null) {
                String text = textView.getText().toString();
                textPaint.getTextBounds(text, 0, text.length(),
                    bounds);
                int textWidth = bounds.width();

                if (textWidth > container.getWidth() && expanded) {
                    container.setLayoutParams(
                        createLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            textWidth));
                }
            }

            // Forces the row view's own height to match the text height, so each row occupies the
            // 50 dp that setExpanded assumes.
            ViewGroup.LayoutParams params = result.getLayoutParams();
            params.height = itemHeight;
            result.setLayoutParams(params);

            return result;
        }
    }
}
