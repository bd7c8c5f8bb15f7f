/*
 * Builds a map level picker view that collapses to a square button and expands into a searchable
 * list of floors grouped by building. FilteredMapInfoList groups the maps by building key, sorts
 * them, keeps a filtered copy, and turns list positions into maps with header rows for buildings;
 * FloorAdapter and BuildingAdapter read their rows from it. When there are more buildings than
 * mapCountThreshold, the list opens on BuildingAdapter, a building tap switches to FloorAdapter in
 * floor mode, and the back button returns. The fields inFloorMode, selectedBuildingName and
 * selectedLevelId and the filter text are shared by the adapters, hints and index lookups, so the
 * mode is set before an adapter is attached. Typing is debounced before filterList refilters and
 * refreshes the attached adapter, and a floor tap posts a LevelClickTask.
 */
package com.valrorio.meridian.maps.levelpicker;

import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.valrorio.meridian.Meridian;
import com.valrorio.meridian.ResourceIds;
import com.valrorio.meridian.editor.EditorKey;
import com.valrorio.meridian.internal.analytics.AnalyticsEventUtils;
import com.valrorio.meridian.internal.util.Dev;
import com.valrorio.meridian.internal.util.FontUtil;
import com.valrorio.meridian.log.MeridianLogger;
import com.valrorio.meridian.maps.MapInfo;
import com.valrorio.meridian.maps.MapOptions;
import com.valrorio.meridian.util.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LevelPickerControlSearch extends LevelPickerControl
{
    private static final MeridianLogger LOGGER = MeridianLogger.forTag("PickerControl");
    final EditText searchInput;
    private final FloorAdapter floorAdapter;
    private final BuildingAdapter buildingAdapter;
    private final ImageView levelIcon;
    private final ImageView clearButton;
    private final View divider;
    private final ImageView backButton;
    private final ListView listView;
    private final RelativeLayout container;
    /**
     * Side of the collapsed square control in pixels (56 dp), used for both width and height by
     * getOriginalContainerParams.
     */
    private final int rowHeight = Dev.get().dpToPix(56);
    private int accentColor;
    /**
     * True while the list shows the floors of one building opened from the building list;
     * adapters, hints, filtering and selection lookups branch on it, and BuildingAdapter.getView
     * sets it back to false.
     */
    private boolean inFloorMode;
    /**
     * Text of the building row that was tapped; findGroupIdByName turns it back into a group id,
     * so it has to equal one of the labels BuildingAdapter writes.
     */
    private String selectedBuildingName;
    private FilteredMapInfoList filteredMapList = new FilteredMapInfoList();
    /**
     * Compared with the number of building groups, not the number of maps, to choose between the
     * flat floor list and the building list.
     */
    private int mapCountThreshold;
    /**
     * Id of the level shown with a checkmark; null until setSelectedLevel is called.
     */
    private String selectedLevelId = null;

    /**
     * Debounce delay for search typing, in milliseconds.
     */
    private long filterDelayMillis = 1000;
    /**
     * Reads the input text when it runs, so after a burst of keystrokes only the latest text is
     * filtered.
     */
    private Runnable filterRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            filterList(searchInput.getText().toString());
        }
    };

    public LevelPickerControlSearch(Context ctx, List<MapInfo> mapList, int mapCountThreshold)
    {
        this(ctx, null, mapList, mapCountThreshold);
    }

    public LevelPickerControlSearch(Context ctx, MapOptions options, List<MapInfo> mapList, int mapCountThreshold)
    {
        super(ctx);

        // A null options argument falls back to the defaults, which supply the accent color for
        // the icon, back button, headers and checkmark.
        options = options != null ? options : MapOptions.getDefaultOptions();
        accentColor = options.ACCENT_COLOR;

        this.mapCountThreshold = mapCountThreshold;
        RelativeLayout.LayoutParams rlp;

        container = new RelativeLayout(ctx);
        container.setBackgroundResource(ResourceIds.drawable.mr_map_controls_bg_white);
        container.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // While collapsed the container itself is the button; tapping it flips between
                // collapsed and expanded.
                setExpanded(!expanded);

                AnalyticsEventUtils.logUserEngagementEvent("map_picker", "Map Picker");
            }
        });
        ViewCompat.setElevation(container, Dev.get().dpToPix(2));

        levelIcon = new ImageView(ctx);
        levelIcon.setImageResource(ResourceIds.drawable.mr_ic_action_levels);
        levelIcon.setContentDescription(getResources().getString(ResourceIds.string.mr_mappicker_search_buildings_floors));
        levelIcon.setId(100);
        levelIcon.setColorFilter(accentColor);
        levelIcon.setClickable(false);

        // The grouping has to exist before isThresholdExceeded and the adapters are used below,
        // since both read it.
        filteredMapList.setMaps(mapList);

        searchInput = new EditText(ctx);
        searchInput.setVisibility(View.GONE);
        searchInput.setId(101);
        // 48 dp converted to pixels; adding 0.5 before the int cast rounds to the nearest pixel.
        searchInput.setMinHeight((int)(48 * getContext().getResources().getDisplayMetrics().density + 0.5f));
        searchInput.setTypeface(FontUtil.getFont(getContext()));

        // Under touch exploration the hint is the longer spoken description; otherwise it is the
        // shorter visible text.
        if (isExploreByTouchEnabled())
        {
            searchInput.setHint(getSearchHintContentDescription());
        }
        else
        {
            searchInput.setHint(getSearchHintText());
        }
        searchInput.setHintTextColor(ContextCompat.getColor(ctx, ResourceIds.color.mr_search_picker_hint_text));
        searchInput.setBackgroundColor(Color.TRANSPARENT);
        searchInput.setCompoundDrawablePadding(Dev.get().dpToPix(8));

        Drawable icon = ContextCompat.getDrawable(ctx, ResourceIds.drawable.mr_ic_search);
        if (icon != null)
        {
            // Tints the search glyph with the hint color; SRC_IN keeps the drawable's shape and
            // replaces its color.
            icon.setColorFilter(new BlendModeColorFilter(ContextCompat.getColor(ctx, ResourceIds.color.mr_search_picker_hint_text),  BlendMode.SRC_IN));
        }

        searchInput.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);

        searchInput.addTextChangedListener(new TextWatcher()
        {
            // Created on the constructing thread and bound to its looper, so the debounced filter
            // runs on that same thread.
            Handler handler = new Handler();

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // The clear button appears only while there is text; when the field empties the
                // hint is recomputed because the mode may have changed since it was last set.
                if (s.length() > 0)
                {
                    AnalyticsEventUtils.logUserEngagementEvent("search_floor", "Search Floor");
                    clearButton.setVisibility(View.VISIBLE);
                }
                else
                {
                    clearButton.setVisibility(View.GONE);
                    if (isExploreByTouchEnabled())
                    {
                        searchInput.setHint(getSearchHintContentDescription());
                    }
                    else
                    {
                        searchInput.setHint(getSearchHintText());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Debounce filtering while the user is typing
                if (filterRunnable != null)
                {
                    // Cancels the filter queued by the previous keystroke so only the last one
                    // survives; e.g. typing "ma" within a second runs the filter once, about 1000
                    // ms after the "a".
                    handler.removeCallbacks(filterRunnable);
                }

                if (s.length() > 0)
                {
                    handler.postDelayed(filterRunnable, filterDelayMillis);
                }
                else
                {
                    // An empty field resets the filter at once without waiting, restoring the full
                    // list.
                    filterList(null);
                }
            }
        });

        clearButton = new ImageView(ctx);
        clearButton.setImageResource(ResourceIds.drawable.mr_ic_action_close);
        clearButton.setContentDescription(getResources().getString(ResourceIds.string.mr_mappicker_accessibility_search_clear_text));
        clearButton.setId(104);
        clearButton.setColorFilter(ContextCompat.getColor(ctx, ResourceIds.color.mr_search_picker_hint_text), PorterDuff.Mode.SRC_IN);
        clearButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Emptying the text goes through the TextWatcher, which hides this button and
                // resets the filter.
                searchInput.setText("");
            }
        });
        clearButton.setVisibility(View.GONE);

        divider = new View(ctx);
        divider.setVisibility(View.GONE);
        divider.setBackgroundColor(ContextCompat.getColor(ctx, ResourceIds.color.mr_md_gray_100));
        divider.setId(103);

        backButton = new ImageView(ctx);
        backButton.setImageResource(ResourceIds.drawable.mr_level_picker_back_arrow);
        backButton.setContentDescription(getResources().getString(ResourceIds.string.mr_mappicker_search_buildings));
        backButton.setId(105);
        backButton.setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
        backButton.setVisibility(View.GONE);
        backButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Back returns from a building's floor list to the building list.
                showBuildingMenu();
            }
        });

        listView = new ListView(ctx);
        floorAdapter = new FloorAdapter(ctx);
        buildingAdapter = new BuildingAdapter(ctx);

        listView.setDivider(null);
        // Starts on the building list when there are more groups than the threshold, otherwise on
        // the flat floor list with building headers.
        listView.setAdapter(isThresholdExceeded() ? buildingAdapter : floorAdapter);
        listView.setVisibility(View.GONE);
        listView.setId(102);

        rlp = getOriginalContainerParams();
        // The container starts at its collapsed square size.
        addView(container, rlp);

        rlp = getLevelIconParams(false);
        container.addView(levelIcon, rlp);

        rlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rlp.setMargins(
                Dev.get().dpToPix(18),
                Dev.get().dpToPix(18),
                Dev.get().dpToPix(18),
                Dev.get().dpToPix(4));
        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        // The back button has only a top rule, so it sits at the container's leading edge, where
        // the 44 dp start margin of the input in floor mode leaves room for it.
        container.addView(backButton, rlp);

        rlp = getSearchInputParams(false);
        container.addView(searchInput, rlp);

        rlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rlp.setMargins(0, Dev.get().dpToPix(12), Dev.get().dpToPix(16), 0);
        // For ALIGN_PARENT_RIGHT any non-zero subject just enables the rule, so the clear button
        // is pinned to the container's right edge, over the end of the input.
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, searchInput.getId());
        container.addView(clearButton, rlp);

        rlp = new LayoutParams(LayoutParams.MATCH_PARENT, Dev.get().dpToPix(1));
        rlp.setMargins(0, 0, 0, Dev.get().dpToPix(4));
        // Input, divider and list form a vertical chain: the divider is placed below the input and
        // the list below the divider.
        rlp.addRule(RelativeLayout.BELOW, searchInput.getId());
        container.addView(divider, rlp);

        rlp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rlp.setMargins(Dev.get().dpToPix(0.5f), 0, Dev.get().dpToPix(0.5f), Dev.get().dpToPix(8));
        rlp.addRule(RelativeLayout.BELOW, divider.getId());
        container.addView(listView, rlp);
    }

    /**
     * getMaps returns one list per building group, so this counts groups; e.g. 4 buildings with a
     * threshold of 3 gives true even if each has a single floor.
     */
    private boolean isThresholdExceeded()
    {
        return filteredMapList.getMaps().size() > mapCountThreshold;
    }
    
    /**
     * Search stays hidden only when it is not enabled globally, there are fewer than 10 groups,
     * and no group holds 10 or more maps.
     */
    private boolean shouldHideSearchInput()
    {
        return !Meridian.getShared().isMapPickerSearchEnabled() && filteredMapList.getMaps().size() < 10 && !FilteredMapInfoList.isLargeGroupFound(filteredMapList);
    }

    /**
     * true is passed when a building's floor list is opened, false for the building or flat list;
     * in both cases the input stays at the top and ends before the level icon.
     */
    private RelativeLayout.LayoutParams getSearchInputParams(boolean isSearchMode)
    {
        LayoutParams rlp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (!isSearchMode)
        {
            rlp.setMargins(
                    Dev.get().dpToPix(16),
                    Dev.get().dpToPix(4),
                    Dev.get().dpToPix(16),
                    Dev.get().dpToPix(2));
        }
        else
        {
            // Leave room for the back button
            rlp.setMargins(
                    Dev.get().dpToPix(44),
                    Dev.get().dpToPix(4),
                    Dev.get().dpToPix(16),
                    Dev.get().dpToPix(2));
        }
        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rlp.addRule(RelativeLayout.START_OF, levelIcon.getId());
        return rlp;
    }

    private void filterList(String text)
    {
        // The current mode and building are passed so that a filter in floor mode searches only
        // that building's floors; the attached adapter is then refreshed.
        filteredMapList.setFilter(text, isThresholdExceeded(), inFloorMode, selectedBuildingName, getContext());
        notifyAdapter();
    }

    public void setSelectedLevel(String mapId)
    {
        // Refreshing redraws the rows so the checkmark moves to the new level.
        selectedLevelId = mapId;
        notifyAdapter();
    }

    /**
     * Read by LevelClickTask to tell a reselection from a new choice.
     */
    String getSelectedLevelId()
    {
        return selectedLevelId;
    }

    /**
     * Collapsed, the icon is centered in the square; expanded, it moves to the end with a larger
     * top margin.
     */
    private RelativeLayout.LayoutParams getLevelIconParams(boolean isSelected)
    {
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        if (!isSelected)
        {
            rlp.topMargin = Dev.get().dpToPix(2);
            rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        else
        {
            rlp.topMargin = Dev.get().dpToPix(10);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_END);
        }
        return rlp;
    }

    @Override
    public void setSelectedLevel(final EditorKey mapKey)
    {
        // Delegates with only the id part of the key.
        setSelectedLevel(mapKey.getId());
    }

    @Override
    public void toggleExpanded()
    {
        // Besides flipping the state, this hides the level icon and drops the container's click
        // listener, so later taps on the container no longer toggle it.
        setExpanded(!expanded);
        levelIcon.setVisibility(View.GONE);
        container.setOnClickListener(null);
        // The control becomes VISIBLE only when it has just expanded while INVISIBLE or GONE;
        // every other case sets GONE.
        if (expanded && (getVisibility() == View.INVISIBLE || getVisibility() == View.GONE))
            setVisibility(View.VISIBLE);
        else
            setVisibility(View.GONE);
    }

    @Override
    public void setExpanded(boolean expanded)
    {
        super.setExpanded(expanded);
        if (expanded)
        {
            RelativeLayout.LayoutParams lp;
            levelIcon.setVisibility(View.GONE);
            lp = getLevelIconParams(expanded);
            levelIcon.setLayoutParams(lp);

            // On the building list a hidden input is GONE; on the floor list in floor mode it is
            // INVISIBLE instead, which keeps its space so the divider and list stay below the back
            // button row.
            if (!(listView.getAdapter() instanceof FloorAdapter))
                searchInput.setVisibility(shouldHideSearchInput() ? View.GONE : View.VISIBLE);
            else
                searchInput.setVisibility(shouldHideSearchInput() ? inFloorMode ? View.INVISIBLE : View.GONE : View.VISIBLE);

            divider.setVisibility(shouldHideSearchInput() ? View.GONE : View.VISIBLE);
            listView.setVisibility(View.VISIBLE);

            // With the building list in use, an unknown selection (index -1) falls back to the
            // building menu; otherwise the list scrolls to the building or floor row that holds
            // the selected level.
            if (isThresholdExceeded())
            {
                if (FilteredMapInfoList.getSelectionIndex(
                        filteredMapList,
                        selectedLevelId,
                        inFloorMode,
                        selectedBuildingName,
                        getContext()) == -1)
                {
                    showBuildingMenu();
                }
                else
                {
                    listView.setSelection(FilteredMapInfoList.getSelectionIndex(
                            filteredMapList,
                            selectedLevelId,
                            inFloorMode,
                            selectedBuildingName,
                            getContext()));
                }
            }
            else
            {
                // Flat list rows include the building headers; e.g. with groups A (3 floors) and B
                // (2 floors), B's second floor is row 6.
                listView.setSelection(FilteredMapInfoList.indexOfLevel(filteredMapList, selectedLevelId));
            }

            // Expanded, the container spans the full width at content height with a 16 dp bottom
            // margin.
            LayoutParams containerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            containerParams.setMargins(0, 0, 0, Dev.get().dpToPix(16));
            container.setBackgroundResource(ResourceIds.drawable.mr_map_controls_bg);
            container.setLayoutParams(containerParams);
            container.requestLayout();
        }
        else
        {
            // Collapsing hides the keyboard and clears the search, which resets the filter through
            // the TextWatcher.
            hideKeyboardAndClearSearch();

            listView.setVisibility(View.GONE);
            searchInput.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);

            levelIcon.setImageResource(ResourceIds.drawable.mr_ic_action_levels);
            levelIcon.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = getLevelIconParams(expanded);
            levelIcon.setLayoutParams(lp);

            container.setBackgroundResource(ResourceIds.drawable.mr_map_controls_bg_white);
            // Back to the 56 dp square pinned to the top end.
            container.setLayoutParams(getOriginalContainerParams());
            container.requestLayout();
        }
    }

    private LayoutParams getOriginalContainerParams()
    {
        LayoutParams params = new LayoutParams(rowHeight, rowHeight);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        return params;
    }

    /**
     * Rows of the flat list, or of one building's floors in floor mode; header rows show building
     * names, item rows show floor names and react to taps.
     */
    class FloorAdapter extends ArrayAdapter<MapInfo>
    {
        private final int headerViewType = 0;
        private final int itemViewType = 1;
        /**
         * Lets LevelClickTask reach the control's selection, listener and expansion state through
         * the adapter.
         */
        final LevelPickerControlSearch control = LevelPickerControlSearch.this;

        private FloorAdapter(Context ctx)
        {
            super(ctx, ResourceIds.layout.mr_map_levels_item);
        }

        @Override
        public MapInfo getItem(int position)
        {
            // In floor mode with many buildings, position 0 is the building header and position k
            // is the k-th floor of that building.
            if (isThresholdExceeded() && inFloorMode)
            {
                String groupId = FilteredMapInfoList.findGroupIdByName(filteredMapList, selectedBuildingName, getContext());
                return filteredMapList.getFloorInBuilding(groupId, position);
            }
            // In the flat list header positions give null; e.g. with groups of 3 and 2 floors,
            // positions 0 and 4 are headers.
            return FilteredMapInfoList.getMapAt(filteredMapList, position, true);
        }

        @Override
        public int getCount()
        {
            int count;

            // No groups left after filtering means an empty list.
            if (filteredMapList == null || filteredMapList.getFilteredMaps() == null || filteredMapList.getFilteredMaps().isEmpty())
            {
                return 0;
            }

            count = filteredMapList.getFilteredMaps().size();
            // With many buildings the count is the selected building's floors plus one header,
            // e.g. 5 floors give 6 rows; when no building resolves it falls back to the group
            // count.
            if (isThresholdExceeded())
            {
                String groupId = FilteredMapInfoList.findGroupIdByName(filteredMapList, selectedBuildingName, getContext());
                if (!Strings.isNullOrEmpty(groupId))
                {
                    // Floors of the selected building plus its header row
                    return filteredMapList.getMap().get(groupId).size() + 1;
                }
                return count;
            }

            // One header row per group plus all of its floors
            for (List<MapInfo> group : filteredMapList.getFilteredMaps())
                count += group.size();
            return count;
        }

        @Override
        public int getItemViewType(int position)
        {
            // In floor mode the position itself is returned, so only row 0 equals headerViewType
            // and gets header styling; in the flat list a null map marks a header row.
            if (isThresholdExceeded() && inFloorMode)
            {
                return position;
            }
            else if (FilteredMapInfoList.getMapAt(filteredMapList, position, true) != null)
            {
                return itemViewType;
            }
            return headerViewType;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            final int pos = position;
            ViewHolder holder;
            if (convertView == null)
            {
                final LayoutInflater inflater = (LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = TextView.class.cast(inflater.inflate(ResourceIds.layout.mr_map_levels_item, parent, false));
                holder = new ViewHolder();
                holder.label = TextView.class.cast(convertView);
                convertView.setTag(holder);
            }
            else
            {
                holder = ViewHolder.class.cast(convertView.getTag());
            }

            // Rows are recycled, so any checkmark left from an earlier binding is removed first.
            setLevelNameSelected(holder.label, false);

            // Back button and input visibility are reapplied on every bind so they follow the mode
            // after an adapter switch.
            backButton.setVisibility(inFloorMode ? View.VISIBLE : View.GONE);
            searchInput.setVisibility(shouldHideSearchInput() ? (inFloorMode ? View.INVISIBLE : View.GONE) : View.VISIBLE);

            // Header rows get no click listener, so tapping a building name here does nothing.
            if (getItemViewType(pos) == headerViewType)
            {
                holder.label.setOnClickListener(null);
            }
            else
            {
                holder.label.setOnClickListener(new LevelClickListener(pos));
            }

            if (getItemViewType(position) == headerViewType)
            {
                holder.label.setTextColor(accentColor);
                holder.label.setTypeface(FontUtil.getBoldFont(getContext()));
                holder.label.setBackground(null);
            }
            else
            {
                MapInfo mapInfo = getItem(position);

                holder.label.setTextColor(ContextCompat.getColor(getContext(), ResourceIds.color.mr_search_picker_level_text));
                holder.label.setTypeface(FontUtil.getFont(getContext()));

                // The selected floor gets the tinted checkmark; other floors get the theme's
                // selectable background for touch feedback.
                if (mapInfo != null && mapInfo.getKey().getId().equals(selectedLevelId))
                {
                    setLevelNameSelected(holder.label, true);
                }
                else
                {
                    TypedValue outValue = new TypedValue();
                    getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                    holder.label.setBackgroundResource(outValue.resourceId);
                }
            }

            // Walks the groups in display order, counting one header row and then each floor,
            // until the counter reaches this position; the numbering matches getMapAt.
            if (!isThresholdExceeded())
            {
                int count = 0;

                groups:
                for (List<MapInfo> group : filteredMapList.getFilteredMaps())
                {
                    if (count == pos)
                    {
                        // Maps without a group key are labeled with the no-associated-building
                        // text; keyed groups without a name use the unnamed-building label with
                        // the group id.
                        if (group.get(0).getGroupKey() == null)
                        {
                            holder.label.setText(LevelPickerControlSearch.this.getResources().getString(ResourceIds.string.mr_mappicker_no_associated_building).toUpperCase());
                        }
                        else
                        {
                            if (Strings.isNullOrEmpty(group.get(0).getGroupName()))
                            {
                                holder.label.setText(FilteredMapInfoList.getGroupLabel(filteredMapList, group.get(0).getGroupKey().getId(), parent.getContext()).toUpperCase());
                            }
                            else
                            {
                                holder.label.setText(group.get(0).getGroupName().toUpperCase());
                            }
                        }
                        break;
                    }
                    count++;

                    for (MapInfo map : group)
                    {
                        if (count == pos)
                        {
                            holder.label.setText(map.getName());
                            break groups;
                        }
                        count++;
                    }
                }
            }
            else
            {
                // Row 0 shows the selected building name and row k the k-th floor, since each loop
                // pass checks a header slot and then the next floor; e.g. row 2 is reached on the
                // second pass.
                int count = 0;
                String groupId = FilteredMapInfoList.findGroupIdByName(filteredMapList, selectedBuildingName, getContext());
                if (!Strings.isNullOrEmpty(groupId))
                {
                    // Row 0 shows the building name, the following rows its floors
                    for (MapInfo map : filteredMapList.getMap().get(groupId))
                    {
                        if (count == pos)
                        {
                            if (!Strings.isNullOrEmpty(selectedBuildingName))
                            {
                                holder.label.setText(selectedBuildingName.toUpperCase());
                            }
                            break;
                        }
                        count++;
                        if (count == pos)
                        {
                            holder.label.setText(map.getName());
                            break;
                        }
                    }
                }
            }
            return holder.label;
        }

        /**
         * Carries the row position; the actual work is done by LevelClickTask.
         */
        class LevelClickListener implements OnClickListener
        {
            final FloorAdapter adapter = FloorAdapter.this;
            final int position;

            LevelClickListener(final int position)
            {
                this.position = position;
            }

            @Override
            public void onClick(final View view)
            {
                // Posting to the main looper runs the selection after the current click dispatch
                // returns, rather than inside it.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new LevelClickTask(this));
            }
        }
    }

    private void notifyAdapter()
    {
        // Only the adapter attached to the list is refreshed; the other is read again when the
        // list attaches it.
        if (listView.getAdapter() instanceof BuildingAdapter)
        {
            buildingAdapter.notifyDataSetChanged();
        }
        else
        {
            floorAdapter.notifyDataSetChanged();
        }
    }

    private void showBuildingMenu()
    {
        // The mode is cleared before the building adapter is attached and the selection looked up,
        // because both read inFloorMode.
        inFloorMode = false;
        listView.setAdapter(buildingAdapter);
        // Scrolls to the building that holds the selected level, or gets -1 when there is none.
        listView.setSelection(FilteredMapInfoList.getSelectionIndex(
                filteredMapList,
                selectedLevelId,
                inFloorMode,
                selectedBuildingName,
                getContext()));
        searchInput.setHint(getSearchHintText());
        searchInput.setLayoutParams(getSearchInputParams(false));
        // Clearing the text runs the TextWatcher, which refilters with no text under the building
        // mode now in force.
        hideKeyboardAndClearSearch();
    }

    private void hideKeyboardAndClearSearch()
    {
        InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
        {
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
        searchInput.setText("");
    }

    private CharSequence getSearchHintText()
    {
        // The hint follows the mode: floors inside a building, buildings in the building list, or
        // a general search in the flat list.
        if (isThresholdExceeded() && inFloorMode)
        {
            return getResources().getString(ResourceIds.string.mr_mappicker_search_floors);
        }
        else if (isThresholdExceeded())
        {
            return getResources().getString(ResourceIds.string.mr_mappicker_search_buildings);
        }
        else
        {
            return getResources().getString(ResourceIds.string.mr_search);
        }
    }

    private CharSequence getSearchHintContentDescription()
    {
        if (isThresholdExceeded() && inFloorMode)
        {
            return getResources().getString(ResourceIds.string.mr_mappicker_search_floors);
        }
        else if (isThresholdExceeded())
        {
            return getResources().getString(ResourceIds.string.mr_mappicker_search_buildings);
        }
        else
        {
            // The spoken hint differs from the visible one only in the flat list case, where it
            // names both buildings and floors.
            return getResources().getString(ResourceIds.string.mr_mappicker_search_buildings_floors);
        }
    }

    public boolean isExploreByTouchEnabled()
    {
        AccessibilityManager am = (AccessibilityManager) getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (am == null)
            return false;
        boolean enabled = am.isEnabled();
        boolean touchExploration = am.isTouchExplorationEnabled();
        // Needs both accessibility enabled and touch exploration on, as with a screen reader.
        return enabled && touchExploration;
    }

    /**
     * One row per building group in the building list; tapping a row opens that building's floors.
     */
    private class BuildingAdapter extends ArrayAdapter<String>
    {
        private BuildingAdapter(Context ctx)
        {
            super(ctx, ResourceIds.layout.mr_map_levels_item);
        }

        @Override
        public int getCount()
        {
            int count = 0;

            if (filteredMapList == null || filteredMapList.getFilteredMaps() == null || filteredMapList.getFilteredMaps().isEmpty())
            {
                return 0;
            }

            // Counts the groups left after filtering.
            for (List<MapInfo> ignored : filteredMapList.getFilteredMaps())
            {
                count++;
            }

            return count;
        }

        @Override
        public int getItemViewType(int position)
        {
            return position;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            final ViewHolder holder;
            if (convertView == null)
            {
                final LayoutInflater inflater = (LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = TextView.class.cast(inflater.inflate(ResourceIds.layout.mr_map_levels_item, parent, false));
                holder = new ViewHolder();
                holder.label = TextView.class.cast(convertView);
                convertView.setTag(holder);
            }
            else
            {
                holder = ViewHolder.class.cast(convertView.getTag());
            }

            // Binding any building row puts the control back in building mode and hides the back
            // button.
            inFloorMode = false;
            selectedBuildingName = null;
            backButton.setVisibility(View.GONE);

            setLevelNameSelected(holder.label, false);
            searchInput.setVisibility(shouldHideSearchInput() ? View.GONE : View.VISIBLE);

            holder.label.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Switch to the floor list of the tapped building
                    inFloorMode = true;
                    // The row's text becomes the building name, which findGroupIdByName resolves
                    // back to a group id.
                    selectedBuildingName = holder.label.getText().toString();
                    // Switches the input to the floor-mode margins that leave room for the back
                    // button, then attaches the floor adapter.
                    searchInput.setLayoutParams(getSearchInputParams(true));
                    listView.setAdapter(floorAdapter);
                    listView.setSelection(FilteredMapInfoList.getSelectionIndex(filteredMapList, selectedLevelId, inFloorMode, selectedBuildingName, getContext()));
                    // Clearing the search refilters with no text now that floor mode is set.
                    hideKeyboardAndClearSearch();
                }
            });

            holder.label.setTextColor(ContextCompat.getColor(getContext(), ResourceIds.color.mr_search_picker_level_text));
            holder.label.setBackground(null);
            holder.label.setTypeface(FontUtil.getFont(getContext()));

            // Finds the group for this position in display order and writes its label in normal
            // case, unlike the uppercased headers of the floor list.
            int count = 0;

            for (List<MapInfo> group : filteredMapList.getFilteredMaps())
            {
                if (count == position)
                {
                    if (group.get(0).getGroupKey() == null)
                    {
                        holder.label.setText(LevelPickerControlSearch.this.getResources().getString(ResourceIds.string.mr_mappicker_no_associated_building));

                    }
                    else
                    {
                        if (Strings.isNullOrEmpty(group.get(0).getGroupName()))
                        {
                            holder.label.setText(FilteredMapInfoList.getGroupLabel(filteredMapList, group.get(0).getGroupKey().getId(), parent.getContext()));
                        }
                        else
                        {
                            holder.label.setText(group.get(0).getGroupName());
                        }
                    }

                    // A building that contains the selected level gets the checkmark.
                    for (MapInfo map : group)
                    {
                        if (map != null && map.getKey().getId().equals(selectedLevelId))
                        {
                            setLevelNameSelected(holder.label, true);
                            break;
                        }
                    }
                    break;
                }
                count++;
            }
            return holder.label;
        }
    }

    /**
     * Shows or removes the accent-tinted checkmark at the end of a row label.
     */
    private void setLevelNameSelected(TextView label, boolean isSelected)
    {
        if (isSelected)
        {
            Drawable rightIcon = getContext().getDrawable(ResourceIds.drawable.mr_ic_selected_floor);
            if (rightIcon != null)
            {
                rightIcon.setColorFilter(new BlendModeColorFilter(accentColor, BlendMode.SRC_IN));
            }
            // Relative drawables put the mark on the end side, which is the right in left-to-right
            // layouts.
            label.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, rightIcon, null);
            label.setCompoundDrawablePadding(Dev.get().dpToPix(8));
        }
        else
        {
            label.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * The inflated row layout is a single TextView, cached in the view's tag for reuse.
     */
    static class ViewHolder
    {
        TextView label;
    }

    /**
     * Groups maps by building, keeps a filtered copy, and converts list positions to maps and
     * back; groupEntries fixes the order of the groups for every list built from them.
     */
    public static class FilteredMapInfoList
    {
        /**
         * Pairs of group id and group name, sorted for display; collectGroups follows this order.
         */
        private List<Pair<String, String>> groupEntries = new ArrayList<>();
        /**
         * All maps keyed by group id, with NO_GROUP for maps without a group key; each list is
         * sorted by level.
         */
        private Map<String, List<MapInfo>> mapsByGroup = new HashMap<>();
        /**
         * Result of the last non-empty filter, keyed the same way.
         */
        private Map<String, List<MapInfo>> filteredMapsByGroup = new HashMap<>();

        /**
         * When null or empty, getMap and getFilteredMaps return the full grouping.
         */
        private String filterText;
        /**
         * Set once any group holds 10 or more maps; shouldHideSearchInput reads it.
         */
        private boolean hasLargeGroup;

        /**
         * The static helpers below forward to the instance methods for the outer control.
         */
        private static boolean isLargeGroupFound(FilteredMapInfoList filteredMapList)
        {
            return filteredMapList.hasLargeGroup;
        }

        private static int indexOfLevel(FilteredMapInfoList filteredMapList, String selectedLevelId)
        {
            return filteredMapList.indexOfMap(selectedLevelId);
        }

        private static int getSelectionIndex(FilteredMapInfoList filteredMapList, String selectedLevelId, boolean inFloorMode, String selectedBuildingName, Context context)
        {
            return filteredMapList.findSelectionIndex(selectedLevelId, inFloorMode, selectedBuildingName, context);
        }

        private static MapInfo getMapAt(FilteredMapInfoList filteredMapList, int position, boolean skipIndexZero)
        {
            return filteredMapList.getMapAt(position, skipIndexZero);
        }

        private static String findGroupIdByName(FilteredMapInfoList filteredMapList, String selectedBuildingName, Context context)
        {
            return filteredMapList.findGroupIdByName(selectedBuildingName, context);
        }

        private static String getGroupLabel(FilteredMapInfoList filteredMapList, String groupId, Context context)
        {
            return filteredMapList.formatUnnamedGroupName(groupId, context);
        }

        /**
         * Counts rows like the flat list but over the unfiltered groups: each floor is one past
         * the previous row and each group adds a header; e.g. groups A(3) and B(2) put B's first
         * floor at 5.
         */
        private int indexOfMap(String mapId)
        {
            if (Strings.isNullOrEmpty(mapId))
            {
                return -1;
            }

            int index = 0;
            for (List<MapInfo> group : getMaps())
            {
                for (MapInfo map : group)
                {
                    index++;
                    if (map.getKey().getId().equals(mapId))
                    {
                        return index;
                    }
                }
                index++;
            }
            return -1;
        }

        /**
         * In floor mode returns the floor's row in that building (the first floor is 1, after the
         * header); otherwise returns the position in groupEntries of the building that holds the
         * level; -1 when nothing is found or no level is selected.
         */
        private int findSelectionIndex(String selectedLevelId, boolean inFloorMode, String selectedBuildingName, Context context)
        {
            if (Strings.isNullOrEmpty(selectedLevelId))
            {
                return -1;
            }
            if (inFloorMode)
            {
                String groupId = findGroupIdByName(selectedBuildingName, context);
                if (!Strings.isNullOrEmpty(groupId))
                {
                    int index = 0;
                    for (MapInfo map : mapsByGroup.get(groupId))
                    {
                        index++;
                        if (map.getKey().getId().equals(selectedLevelId))
                        {
                            return index;
                        }
                    }
                }
            }
            else
            {
                // Searches every group for the level, then looks up that group's position in the
                // display order.
                for (String group : mapsByGroup.keySet())
                {
                    for (MapInfo map : mapsByGroup.get(group))
                    {
                        if (map.getKey().getId().equals(selectedLevelId))
                        {
                            for (Pair<String, String> pair : groupEntries)
                            {
                                if (pair.first.equals(group))
                                {
                                    return groupEntries.indexOf(pair);
                                }
                            }
                        }
                    }
                }
            }
            return -1;
        }

        /**
         * Numbers rows with a header per group; with groups of 3 and 2 maps, rows 0 and 4 are
         * headers (null), rows 1-3 and 5-6 are maps, and row 7 or beyond gives null. skipIndexZero
         * picks the filtered groups instead of all groups.
         */
        private MapInfo getMapAt(int position, boolean skipIndexZero)
        {
            int index = 0;
            for (List<MapInfo> group : skipIndexZero ? getFilteredMaps() : getMaps())
            {
                if (index == position)
                {
                    return null;
                }
                for (MapInfo map : group)
                {
                    if (++index == position)
                    {
                        return map;
                    }
                }
                index++;
            }
            return null;
        }

        /**
         * Rebuilds the grouping, sorts each group by level, records whether any group is large,
         * and builds the display order of the groups.
         */
        public void setMaps(List<MapInfo> mapList)
        {
            mapsByGroup.clear();

            for (MapInfo map : mapList)
            {
                // Maps without a group key share the NO_GROUP bucket.
                if (map.getGroupKey() == null)
                {
                    if (mapsByGroup.get("NO_GROUP") == null)
                    {
                        mapsByGroup.put("NO_GROUP", new ArrayList<>());
                    }
                    mapsByGroup.get("NO_GROUP").add(map);
                }
                else
                {
                    if (mapsByGroup.get(map.getGroupKey().getId()) == null)
                    {
                        mapsByGroup.put(map.getGroupKey().getId(), new ArrayList<>());
                    }
                    mapsByGroup.get(map.getGroupKey().getId()).add(map);
                }
            }

            for (List<MapInfo> group : mapsByGroup.values())
            {
                if (!hasLargeGroup && group.size() >= 10)
                {
                    hasLargeGroup = true;
                }
                // Highest level first when the shared setting asks for it, otherwise lowest first;
                // e.g. levels 1, 3, 2 become 3, 2, 1 or 1, 2, 3.
                Collections.sort(group, new Comparator<MapInfo>()
                {
                    @Override
                    public int compare(MapInfo map1, MapInfo map2)
                    {
                        return Meridian.getShared().isMapPickerHighestFloorOnTop() ?
                                Integer.compare(map2.getLevel(), map1.getLevel()) :
                                Integer.compare(map1.getLevel(), map2.getLevel());
                    }
                });
            }
            for (String key : mapsByGroup.keySet())
            {
                // The group name is taken from the first map after sorting.
                groupEntries.add(new Pair<>(key, mapsByGroup.get(key).get(0).getGroupName()));
            }
            // NO_GROUP sorts first, then names compare in upper case with null names as empty;
            // e.g. "annex" comes before "Main".
            Collections.sort(groupEntries, new Comparator<Pair<String, String>>()
            {
                @Override
                public int compare(Pair<String, String> pair1, Pair<String, String> pair2)
                {
                    if ("NO_GROUP".equals(pair1.first)) return -1;
                    if ("NO_GROUP".equals(pair2.first)) return 1;
                    String name1 = pair1.second == null ? "" : pair1.second.toUpperCase();
                    String name2 = pair2.second == null ? "" : pair2.second.toUpperCase();
                    return name1.compareTo(name2);
                }
            });
        }

        /**
         * Returns the full grouping when no filter text is set, otherwise the filtered one.
         */
        public Map<String, List<MapInfo>> getMap()
        {
            if (Strings.isNullOrEmpty(filterText))
            {
                return mapsByGroup;
            }
            return filteredMapsByGroup;
        }

        /**
         * Always the unfiltered groups, in display order.
         */
        public List<List<MapInfo>> getMaps()
        {
            return collectGroups(mapsByGroup);
        }

        /**
         * Resolves a building label back to its group id: unnamed groups match the
         * no-associated-building text or their unnamed label, named groups match their name
         * ignoring case; null when nothing matches.
         */
        private String findGroupIdByName(String groupName, Context context)
        {
            for (Pair<String, String> entry : groupEntries)
            {
                if (Strings.isNullOrEmpty(entry.second) && context != null && (context.getResources().getString(ResourceIds.string.mr_mappicker_no_associated_building).equals(groupName) || formatUnnamedGroupName(entry.first, context).equals(groupName))
                || !Strings.isNullOrEmpty(entry.second) && entry.second.equalsIgnoreCase(groupName))
                    return entry.first;
            }
            return null;
        }

        /**
         * Orders groups by groupEntries and skips ids missing from the given map, such as groups
         * with no filter hits.
         */
        private List<List<MapInfo>> collectGroups(Map<String, List<MapInfo>> groups)
        {
            List<List<MapInfo>> updateList = new ArrayList<>();
            if (groups != null)
            {
                for (Pair<String, String> entry : groupEntries)
                {
                    if (groups.get(entry.first) != null)
                    {
                        updateList.add(groups.get(entry.first));
                    }
                }
            }
            return updateList;
        }

        public List<List<MapInfo>> getFilteredMaps()
        {
            return collectGroups(Strings.isNullOrEmpty(filterText) ? mapsByGroup : filteredMapsByGroup);
        }

        /**
         * Row 0 is the header and gives null; row k gives the k-th floor of the group in the
         * current, possibly filtered, grouping.
         */
        public MapInfo getFloorInBuilding(String groupId, int position)
        {
            if (!Strings.isNullOrEmpty(groupId))
            {
                if (position == 0)
                {
                    return null;
                }
                int index = 0;
                for (MapInfo map : getMap().get(groupId))
                {
                    ++index;
                    if (index == position)
                    {
                        return map;
                    }
                }
            }
            return null;
        }

        /**
         * Rebuilds filteredMapsByGroup for new text; manyMaps means the building list is in use,
         * so outside floor mode only building labels are matched then.
         */
        public void setFilter(String filter, boolean manyMaps, boolean inFloorMode, String selectedBuildingName, Context context)
        {
            // Unchanged text skips the rebuild; a null previous value always rebuilds.
            if (filterText == null || !filterText.equals(filter))
            {
                filterText = filter;
                filteredMapsByGroup.clear();

                if (!Strings.isNullOrEmpty(filterText))
                {
                    // In floor mode only floors of the selected building whose names contain the
                    // text, ignoring case, are kept.
                    if (inFloorMode)
                    {
                        String groupId = findGroupIdByName(selectedBuildingName, context);
                        if (!Strings.isNullOrEmpty(groupId))
                        {
                            for (MapInfo map : mapsByGroup.get(groupId))
                            {
                                if (map.getName().toLowerCase().contains(filter.toLowerCase()))
                                {
                                    if (filteredMapsByGroup.get(groupId) == null)
                                    {
                                        filteredMapsByGroup.put(groupId, new ArrayList<>());
                                    }
                                    filteredMapsByGroup.get(groupId).add(map);
                                }
                            }
                        }
                    }
                    else
                    {
                        for (List<MapInfo> group : mapsByGroup.values())
                        {
                            for (MapInfo map : group)
                            {
                                // A map is kept when its floor name matches (flat list only), or
                                // its group name is empty and the no-associated-building text
                                // matches, or its unnamed label matches, or its group name
                                // matches; e.g. "hall" keeps the floors whose group name is "Main
                                // Hall".
                                if ((!manyMaps && map.getName().toLowerCase().contains(filter.toLowerCase())) ||
                                        (Strings.isNullOrEmpty(map.getGroupName()) && context.getResources().getString(ResourceIds.string.mr_mappicker_no_associated_building).toLowerCase().contains(filter.toLowerCase()) ||
                                                matchesGroupKey(map, context, filter) || map.getGroupName() != null && map.getGroupName().toLowerCase().contains(filter.toLowerCase())))
                                {
                                    // Filtered maps go under the same keys as in mapsByGroup, so
                                    // the display order still applies.
                                    String key = map.getGroupKey() == null ? "NO_GROUP" : map.getGroupKey().getId();
                                    if (filteredMapsByGroup.get(key) == null)
                                    {
                                        filteredMapsByGroup.put(key, new ArrayList<>());
                                    }
                                    filteredMapsByGroup.get(key).add(map);
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Matches keyed groups that have no name against their generated label.
         */
        private boolean matchesGroupKey(MapInfo map, Context context, String filterText)
        {
            return map.getGroupKey() != null && Strings.isNullOrEmpty(map.getGroupName()) && formatUnnamedGroupName(map.getGroupKey().getId(), context).toLowerCase().contains(filterText.toLowerCase());
        }

        /**
         * Label for a keyed group with no name: the unnamed-building text followed by the group id
         * in parentheses, so two unnamed groups still get different labels.
         */
        private String formatUnnamedGroupName(String groupId, Context context)
        {
            return context.getResources().getString(ResourceIds.string.mr_mappicker_unnamed_building) + " (" + groupId + ")";
        }
    }
}
