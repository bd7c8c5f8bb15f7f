/*
 * Shows a search box over a list that has two modes: idle, with rows of facility shortcut icons
 * followed by recent links, and results, with one row per link. Typed text is debounced and posted
 * as a SearchEvent on EventBus. onSearchEvent then builds links from the current map's placemark
 * types and from either a local search chained to a tag search or a single cloud search, and posts
 * them back as a SearchResultsEvent. onRefreshUIEvent swaps those links into the adapter on the
 * main thread. Arguments come from newInstance and are parsed in onCreate, which builds the
 * facility map ordered by LinkComparator. Recent links are stored in SharedPreferences as one JSON
 * object keyed by app id.
 */
package com.valrorio.meridian.maps.mapSheet;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrorio.meridian.Meridian;
import com.valrorio.meridian.R;
import com.valrorio.meridian.editor.EditorKey;
import com.valrorio.meridian.editor.Facility;
import com.valrorio.meridian.internal.util.ColorUtil;
import com.valrorio.meridian.internal.util.Sku;
import com.valrorio.meridian.internal.util.UnitLocale;
import com.valrorio.meridian.location.MeridianLocation;
import com.valrorio.meridian.location.MeridianLocationManager;
import com.valrorio.meridian.log.MeridianLogger;
import com.valrorio.meridian.maps.MapInfo;
import com.valrorio.meridian.maps.MapSheetFragment;
import com.valrorio.meridian.maps.SearchEvent;
import com.valrorio.meridian.requests.MeridianRequest;
import com.valrorio.meridian.requests.SearchRequest;
import com.valrorio.meridian.search.LocalSearch;
import com.valrorio.meridian.search.LocalSearchResponse;
import com.valrorio.meridian.search.LocalSearchResult;
import com.valrorio.meridian.search.SearchResponse;
import com.valrorio.meridian.search.SearchResult;
import com.valrorio.meridian.util.Icons;
import com.valrorio.meridian.util.Strings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class SearchBottomSheet extends Fragment implements MeridianLocationManager.LocationUpdateListener
{
	/**
	 * Serves two layouts from the same positions. When links is non-empty, every position is a
	 * result row. Otherwise positions below sectionCount are facility rows of four icons, position
	 * sectionCount is the "Recent" header, and later positions are recent links. Example: 6
	 * facilities and 3 recents give 2 facility rows, the header at position 2 and recents at
	 * positions 3–5, for 6 items.
	 */
	class LinksAdapter extends RecyclerView.Adapter {

		private final int viewTypeSection = 0;
		private final int viewTypeLink = 1;
		private final int viewTypeFacility = 2;

		/**
		 * Returns the color of the first facility-map entry whose type name matches. When none
		 * matches, it returns the resource id R.color.mr_md_gray_600 rather than a resolved color.
		 */
		int getFacilityColor(Facility.Type type) {
			List<Facility> facilities = new ArrayList<>(getFacilityMap().values());
			if (facilities != null && !facilities.isEmpty()) {
				for (Facility f : facilities) {
					if (f.getType().name().equals(type.name())) {
						return f.getColor();
					}
				}
			}
			return R.color.mr_md_gray_600;
		}

		@SuppressWarnings("unchecked")
		@Override
		public int getItemCount()
		{
			if (links != null && links.size() > 0)
			{
				return links.size();
			}
			else
			{
				// The header adds one position, and it is counted only when there is at least one
				// recent link to show under it.
				int sectionCount = getSectionCount();
				if (recentLinks != null && recentLinks.size() > 0)
					sectionCount += (recentLinks.size() + 1);
				return sectionCount;
			}
		}

		@Override
		public int getItemViewType(int position)
		{
			// Search results
			if (links != null && links.size() > 0)
			{
				return viewTypeLink;
			}
			else
			{
				int sectionCount = getSectionCount();
				// Facility rows come first, then the single header, and everything after the
				// header is a recent link.
				if (sectionCount > 0 && position < sectionCount) {
					return viewTypeFacility;
				} else if (position == sectionCount) {
					return viewTypeSection;
				} else {
					return viewTypeLink;
				}
			}
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position)
		{
			if (viewHolder instanceof SectionHeaderHolder) {
				SectionHeaderHolder holder=(SectionHeaderHolder)viewHolder;
				// Currently, we have only one header - "Recent"
				holder.sectionName.setText(getString(R.string.mr_recent));
				if(getActivity()!=null) {
					holder.sectionName.setTextColor(ContextCompat.getColor(getActivity(),
						R.color.mr_color_primary));
				}
				// We do not need separator line as of now, so making it hidden
				holder.separator.setVisibility(View.INVISIBLE);
			} else if (getItemViewType(position) == viewTypeFacility) {
				FacilityHolder holder = (FacilityHolder)viewHolder;
				// Row n shows facility-map entries n*4 to n*4+3, in the key order of the TreeMap,
				// for example entries 4–7 on row 1. Slots past the end of the map are hidden, so a
				// row with 6 entries shows two blank slots on row 1.
				for (int i = 0; i < 4; i++) {
					if (getFacilityMap().size() > position*4 + i) {
						Facility facility = new ArrayList<>(getFacilityMap().values()).get(position*4 + i);
						holder.iconTitles[i].setTextColor(Color.BLACK);
						holder.iconTitles[i].setText(facility.getName());
						holder.iconLayouts[i].setVisibility(View.VISIBLE);
						Icons.Type iconType = Icons.Type.fromString(facility.getType().toString());
						Drawable icon = iconType.getIconDrawable(getContext(), 11);
						holder.iconViews[i].setImageDrawable(icon);
						ColorUtil.tintBackground(holder.iconBackgrounds[i], facility.getColor());
						// The Tags entry opens the tag label list instead of running a facility
						// search.
						if (facility.getType().equals(Facility.Type.ASSET)) {
							holder.iconLayouts[i].setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									OpenLinkEvent.link(Link.forTagLabelList()).post();
								}
							});
						} else {
							holder.iconLayouts[i].setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// The current map key takes precedence. Otherwise the map of a
									// location less than 60 seconds old is used. With neither, no
									// amenities link is opened, but the facility query below is
									// still posted.
									if (mapKey != null) {
										BottomSheetEvent.showPartial(true).post();
										dismissKeyboard(getContext());

										OpenLinkEvent.link(Link.forNearestAmenitiesByType(facility.getName(), getMapKey(), facility.getType(), facility.getCategory())).post();
									} else if (location != null && location.getMapKey() != null && location.getAgeMillis() < 60000L) {
										BottomSheetEvent.showPartial(true).post();
										dismissKeyboard(getContext());

										OpenLinkEvent.link(Link.forNearestAmenitiesByType(facility.getName(), location.getMapKey(), facility.getType(), facility.getCategory())).post();
									}
									// The grouped restroom entry built in onCreate stands for
									// every restroom type, so it searches them all with one OR
									// query instead of its own type.
									if (facility.getType() == Facility.Type.RESTROOM_ADA && facility.getCategory().equals(GROUPED_RESTROOM)) {
										String queryStr = "is_facility=true AND (type=restroom_women OR type=restroom_men OR type=restroom OR type=restroom_men_ada OR type=restroom_women_ada OR type=restroom_family OR type=restroom_ada)";
										SearchEvent.forQuery(queryStr, true).post();
										// setQuery fires onQueryTextChange, and this one-shot flag
										// makes the listener drop that change so the facility name
										// does not start a second, free-text search.
										suppressQuery = true;
										searchView.setQuery(facility.getName(), false);
									} else {
										// For example, type ELEVATOR produces the query
										// "is_facility=true AND type=elevator".
										String queryStr = "is_facility=true AND type=" + facility.getType().name().toLowerCase();
										SearchEvent.forQuery(queryStr, true).post();
										suppressQuery = true;
										searchView.setQuery(facility.getName(), false);
									}
								}
							});
						}
					} else {
						holder.iconTitles[i].setVisibility(View.INVISIBLE);
						holder.iconLayouts[i].setVisibility(View.INVISIBLE);
					}
				}
			} else {
				ViewHolder holder=(ViewHolder)viewHolder;
				final Link link;
				if (links != null && links.size() > 0)
				{
					link = links.get(position);
				}
				else
				{
					// Recent index skips the facility rows and the header. With 2 facility rows,
					// position 3 maps to recentLinks[0].
					link = recentLinks.get(position - getSectionCount() - 1);
				}
				boolean isDisabled = link.isDisabled();
				// Truncates to whole meters, so 0.7 m becomes 0 and the distance label stays
				// hidden below.
				int distance = (int)link.getDistance();
				holder.icon.setVisibility(View.VISIBLE);
				// These defaults are reset on every bind because holders are recycled between rows
				// of different kinds.
				holder.iconContainer.setVisibility(View.INVISIBLE);
				holder.distance.setVisibility(View.GONE);

				if (link.getKind() == Link.Kind.PLACEMARK || link.getKind() == Link.Kind.SHOW_PLACEMARK_TYPE_ON_MAP)
				{
					holder.icon.setImageResource(R.drawable.mr_ic_placemark);

					// Disabled placemarks get the generic icon on the disabled tint, whatever
					// their facility type.
					if (link.isDisabled())
					{
						Icons.Type iconType = Icons.Type.GENERIC;
						Drawable icon = iconType.getIconDrawable(getContext(), 12);
						holder.facilityIcon.setImageDrawable(icon);
						holder.iconContainer.setVisibility(View.VISIBLE);
						holder.icon.setVisibility(View.INVISIBLE);

						if (getContext() != null)
						{
							ColorUtil.tintBackground(holder.iconBackground,
								ContextCompat.getColor(getContext(), R.color.mr_icon_disabled), 255);
						}
					}
					else
					{
						Facility.Type facilityType = link.getFacilityType();
						// Placemark-type summary rows always use the generic icon, and their color
						// is overwritten on the link with gray.
						if (link.getKind() == Link.Kind.SHOW_PLACEMARK_TYPE_ON_MAP)
						{
							facilityType = Facility.Type.GENERIC;
							if (getContext() != null)
								link.setColor(ContextCompat.getColor(getContext(), R.color.mr_md_gray_600));
						}

						if (facilityType != null)
						{
							Icons.Type iconType = Icons.Type.fromString(facilityType.toString());
							Drawable icon = iconType.getIconDrawable(getContext(), 12);
							holder.facilityIcon.setImageDrawable(icon);
							holder.iconContainer.setVisibility(View.VISIBLE);
							holder.icon.setVisibility(View.INVISIBLE);
							// A link color of -1 means none was set, so the color comes from the
							// facility map entry for that type.
							if (link.getColor() != -1 ) {
								ColorUtil.tintBackground(holder.iconBackground, link.getColor(), 255);
							} else {
								ColorUtil.tintBackground(holder.iconBackground, getFacilityColor(facilityType));
							}

						}
					}
				}
				else if (link.getKind() == Link.Kind.ASSETBEACON)
				{
					holder.icon.setImageResource(R.drawable.mr_ic_tag2);
				}
				else if (link.getKind() == Link.Kind.BEACONTAG)
				{
					holder.icon.setImageResource(R.drawable.mr_ic_tag_label);
				}

				holder.title.setText(link.getName());
				if (getContext() != null)
				{
					ColorUtil.tintImageView(holder.icon,
						ContextCompat.getColor(getContext(), R.color.mr_color_secondary));

					if (isDisabled)
					{
						holder.title.setTextColor(ContextCompat.getColor(getContext(), R.color.mr_icon_disabled));
					}
					else
					{
						holder.title.setTextColor(Color.BLACK);
					}
				}

				// Do not show distance if disabled or zero
				if (!isDisabled && distance != 0)
				{
					holder.distance.setVisibility(View.VISIBLE);
					if (UnitLocale.getDefault() == UnitLocale.Metric) {
						if (Double.compare(distance, 1) < 0) {
							holder.distance.setText(
								getString(R.string.mr_search_distance_display_meter, 1));
						} else {
							holder.distance.setText(
								getString(R.string.mr_search_distance_display_meter, distance));
						}
					} else {
						// Converts meters into the locale's unit and truncates. A value below 1 is
						// shown as 1, so 0.6 displays 1 and 12.9 displays 12.
						double feetDistance = (UnitLocale.metersToDefaultDistanceMeasure(distance));
						if (Double.compare(feetDistance, 1) < 0) {
							holder.distance.setText(
								getString(R.string.mr_search_distance_display_feet, 1));
						} else {
							holder.distance.setText(getString(
								R.string.mr_search_distance_display_feet,
								(int) feetDistance));
						}
					}
				}

				// map name, details or disabled
				if (getContext() != null)
				{
					holder.details.setTextColor(ContextCompat.getColor(getContext(), R.color.mr_md_gray_600));
				}
				// The details line shows, in order of precedence: the disabled text, the summary
				// description, the map name, or nothing at all.
				if (isDisabled)
				{
					holder.details.setText(getString(R.string.mr_disabled_text));
					if (getContext() != null)
					{
						holder.details.setTextColor(ContextCompat.getColor(getContext(), R.color.mr_icon_disabled));
					}
					holder.details.setVisibility(View.VISIBLE);
				}
				else if (link.getKind() == Link.Kind.SHOW_PLACEMARK_TYPE_ON_MAP)
				{
					holder.details.setText(link.getDescription());
					holder.details.setVisibility(View.VISIBLE);
				}
				else if (!Strings.isNullOrEmpty(link.getMapInfo()))
				{
					holder.details.setText(link.getMapInfo());
					holder.details.setVisibility(View.VISIBLE);
				}
				else
				{
					holder.details.setVisibility(View.GONE);
				}

				holder.root.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// Only links with an id are saved to recents, and they are stored under
						// the app key that is the parent of the current map key.
						if (link.getId() != null) {
							SearchBottomSheet.this.selectLink(link, getMapKey().getParent());
						}

						dismissKeyboard(getContext());
						// A link on a map other than the current one hides the sheet before the
						// open event is posted.
						if (link.getMapKey() != null && !link.getMapKey().equals(getMapKey())) {
							BottomSheetEvent.hide().post();
						}
						OpenLinkEvent.link(link).fromSearch().fromView(v).post();

						// A placemark-type summary narrows the visible list in place. It removes
						// itself, links on other maps and links of other facility types, then
						// reposts the list. suppressQuery stops the title placed in the field from
						// triggering a new search.
						if (link.getKind() == Link.Kind.SHOW_PLACEMARK_TYPE_ON_MAP)
						{
							// Since we not filtering by map, remove "X more on another map" that is pointing to a different map
							links.remove(link);
							links.removeIf(l -> isOtherMap(l));
							links.removeIf(l -> isOtherFacilityType(link, l));
							suppressQuery = true;
							searchView.setQuery(link.getTitle(), false);
							SearchResultsEvent.create(links, query).post();
						}
					}

					private boolean isOtherFacilityType(Link current, Link l) {
						return !Objects.equals(l.getFacilityType(), current.getFacilityType());
					}

					private boolean isOtherMap(Link link) {
						return !Objects.equals(link.getMapKey(), getMapKey());
					}

				});

			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			// Maps each view type from getItemViewType to its layout and holder.
			if (viewType == viewTypeSection) {
				RelativeLayout layout = (RelativeLayout)LayoutInflater.from(parent.getContext())
						.inflate(R.layout.mr_list_section_title, parent, false);
				return new SectionHeaderHolder(layout);
			} else if (viewType == viewTypeFacility) {
				LinearLayout layout = (LinearLayout) LayoutInflater.from(parent.getContext())
					.inflate(R.layout.mr_search_facility_item, parent, false);
				return new FacilityHolder(layout);
			} else {
				RelativeLayout layout = (RelativeLayout)LayoutInflater.from(parent.getContext())
						.inflate(R.layout.mr_search_list_item, parent, false);
				return new ViewHolder(layout);
			}
		}

		public class ViewHolder extends RecyclerView.ViewHolder
		{
			ImageView icon, facilityIcon, iconBackground;
			TextView title;
			TextView details;
			TextView distance;
			RelativeLayout iconContainer;
			RelativeLayout root;

			/**
			 * Caches the row's views once so binding does no lookups.
			 */
			public ViewHolder(RelativeLayout root)
			{
				super(root);
				this.root = root;
				this.icon = root.findViewById(R.id.fs_li_icon);
				this.title = root.findViewById(R.id.fs_li_link_title);
				this.details = root.findViewById(R.id.fs_li_link_details);
				this.distance = root.findViewById(R.id.fs_li_link_distance);
				this.iconContainer = root.findViewById(R.id.fs_icon_container);
				this.iconBackground = root.findViewById(R.id.fs_icon_background);
				this.facilityIcon = root.findViewById(R.id.fs_facility_icon);
			}
		}

		class SectionHeaderHolder extends RecyclerView.ViewHolder {
			View separator;
			TextView sectionName;

			SectionHeaderHolder(RelativeLayout layout) {
				super(layout);
				separator=layout.findViewById(R.id.fel_section_separator);
				sectionName=layout.findViewById(R.id.fel_section_name);
			}
		}

		/**
		 * Holds four fixed icon slots, each looked up inside its own sub-layout so the inner ids
		 * can repeat.
		 */
		class FacilityHolder extends RecyclerView.ViewHolder {
			RelativeLayout[] iconLayouts = new RelativeLayout[4];
			ImageView[] iconViews = new ImageView[4];
			ImageView[] iconBackgrounds = new ImageView[4];
			TextView[] iconTitles = new TextView[4];

			FacilityHolder(LinearLayout layout) {
				super(layout);
				iconLayouts[0] = layout.findViewById(R.id.fs_facility_icon_0);
				iconLayouts[1] = layout.findViewById(R.id.fs_facility_icon_1);
				iconLayouts[2] = layout.findViewById(R.id.fs_facility_icon_2);
				iconLayouts[3] = layout.findViewById(R.id.fs_facility_icon_3);

				for (int i = 0; i < iconLayouts.length; i++) {
					iconViews[i] = iconLayouts[i].findViewById(R.id.fs_facility_icon_view);
					iconBackgrounds[i] = iconLayouts[i].findViewById(R.id.fs_facility_icon_background);
					iconTitles[i] = iconLayouts[i].findViewById(R.id.fs_facility_icon_title);
				}
			}
		}
	}

	/**
	 * Orders facility-map keys of the form "type,name". Keys whose type is in priorityTypes sort
	 * before others, and ties are ordered by name. Example with the default list: "elevator,Lift"
	 * against "asset,Tags" gives Boolean.compare(false, true) = -1, so elevator comes first.
	 */
	class LinkComparator implements Comparator<String> {
		String[] knownTypes = new String[] { "aed",
				"customer_service",
				"elevator",
				"emergency_dept",
				"exit",
				"first_aid",
				"changing_station",
				"information",
				"nursing_station",
				"pet_relief",
				"restroom",
				"restroom_men_ada",
				"restroom_men",
				"restroom_women_ada",
				"restroom_women",
				"restroom_family",
				"restroom_ada",
				"security",
				"water_fountain"};
		/**
		 * Default priority set; the one-argument constructor replaces it with the caller's list.
		 */
		Set<String> priorityTypes = new HashSet<>(Arrays.asList(knownTypes));
		LinkComparator(String[] customKnownTypes){
			priorityTypes = new HashSet<>(Arrays.asList(customKnownTypes));
		}

		LinkComparator(){
		}

		public int compareLinkKeys(String a, String b) {
			if (!Strings.isNullOrEmpty(a)) {
				String[] aParts = a.split(",");
				if (!Strings.isNullOrEmpty(b)) {
					String[] bParts = b.split(",");

					// Any type containing "restroom" counts as plain "restroom" when that is a
					// priority type, so every restroom variant shares one priority.
					if (aParts[0].contains("restroom") && priorityTypes.contains("restroom")) {
						aParts[0] = "restroom";
					}
					if (bParts[0].contains("restroom") && priorityTypes.contains("restroom")) {
						bParts[0] = "restroom";
					}
					int compared = Boolean.compare(priorityTypes.contains(bParts[0]), priorityTypes.contains(aParts[0]));
					// A result of 0 makes TreeMap treat two keys as the same. Two entries with
					// equal priority and equal name therefore keep only the later put.
					if (compared == 0) {
						if (!Strings.isNullOrEmpty(aParts[1])) {
							return aParts[1].compareTo(bParts[1]);
						} else {
							// An empty name part, an empty b (returning 1) or an empty a
							// (returning 2) all give a positive result, which places a after b.
							return 2;
						}
					} else {
						return compared;
					}
				} else {
					return 1;
				}
			} else {
				return 2;
			}
		}

		@Override
		public int compare(String a, String b) {
			return compareLinkKeys(a, b);
		}
	}

	/**
	 * Carries the links, the query they answer, and whether to show the "none on this floor" line.
	 */
	static class SearchResultsEvent extends BaseEvent {

		List<Link> links;
		String query;
		boolean showNoResults;

		SearchResultsEvent(List<Link> links, String query)
		{
			this.links = links;
			this.query = query;
		}

		SearchResultsEvent(List<Link> links, String query, boolean showNoResults)
		{
			this.links = links;
			this.query = query;
			this.showNoResults = showNoResults;
		}

		static SearchResultsEvent create(List<Link> links, String query)
		{
			return new SearchResultsEvent(links, query);
		}

		static SearchResultsEvent createWithNoResults(List<Link> links, String query, boolean showNoResults)
		{
			return new SearchResultsEvent(links, query, showNoResults);
		}
	}

	private static final String PREFERENCES_FILE = "Meridian.PreferencesFile";
	/**
	 * Preference value is one JSON object mapping each app id to a JSON array string of up to
	 * RECENT_LINKS_LIMIT links.
	 */
	private static final String SEARCH_RECENT_LINKS_KEY = "Meridian.SearchBottomSheet.RecentSearch";

	private static final String APP_KEY = "meridian.SearchBottomSheet.AppKey";
	private static final String MAP_KEY = "meridian.SearchBottomSheet.MapKey";
	private static final String MAP_INFOS_KEY = "meridian.SearchBottomSheet.MapInfoKey";
	private static final String FACILITIES_KEY="meridian.SearchBottomSheet.FacilitiesKey";
	private static final String FACILITIES_PRIORITY_KEY="meridian.SearchBottomSheet.FacilitiesPriorityKey";
	/**
	 * Category marking the single combined restroom entry that stands for all restroom types.
	 */
	public static final String GROUPED_RESTROOM = "grouped.restroom";

	private static final int RECENT_LINKS_LIMIT = 5;
	private static final int RESULTS_LIMIT = 50;

	/**
	 * Reloaded from preferences in onResume and shown only while links is empty.
	 */
	private ArrayList<Link> recentLinks;
	/**
	 * Current results. Null or empty switches the adapter to facility rows and recents.
	 */
	private List<Link> links;
	private ProgressBar progressBar;
	private SearchView searchView;
	private RecyclerView resultsList;
	private TextView noResultsText;
	private TextView noResultsOnFloorText;
	private TextView cancelView;

	private LinksAdapter adapter;
	private String query;
	private int counter = 0;
	/**
	 * One-shot flag set before each programmatic setQuery and cleared by the next
	 * onQueryTextChange.
	 */
	private boolean suppressQuery;
	private SearchRequest tagRequest;
	private SearchRequest searchRequest;

	/**
	 * Set from arguments and replaced on each MapChangedEvent. Facility taps, placemark summaries
	 * and the floor message read it.
	 */
	private EditorKey mapKey;

	private Map<String, MapInfo> mapInfos;

	private LocalSearch localSearch;
	private MeridianLocationManager locationManager;
	/**
	 * Stored on every non-null update. Age is checked against 60 seconds where it is read, not
	 * here.
	 */
	private MeridianLocation location;

	private static final MeridianLogger logger = MeridianLogger.forTag("SearchBottomSheet")
			.andFeature(MeridianLogger.Feature.SEARCH);

	private boolean hasPriority;
	private TreeMap<String, Facility> facilityMap;
	/**
	 * Number of facility rows, 0 to 2, computed once in onCreate.
	 */
	private int sectionCount;

	private int getSectionCount() {
		return sectionCount;
	}

	public SearchBottomSheet() {}

	private void hideKeyboard(Context context)
	{
		// Uses the results list's window token, so it needs the views created in onViewCreated.
		InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null)
		{
			imm.hideSoftInputFromWindow(resultsList.getWindowToken(), 0);
		}
		searchView.clearFocus();
	}

	/**
	 * Removes the entry stored under the given key's id, or every entry when the key is null. It
	 * then rewrites the whole JSON object.
	 */
	public static void clearSearchRecents(EditorKey mapKey, Context c)
	{
		Map<String, String> recentSearches = SearchBottomSheet.loadRecentSearches(c);
		if (mapKey != null)
			recentSearches.remove(mapKey.getId());
		else
			recentSearches.clear();

		SharedPreferences prefs = c.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString(SEARCH_RECENT_LINKS_KEY, new JSONObject(recentSearches).toString());
		edit.apply();
	}

	/**
	 * The map id and its parent app key are stored separately and rejoined in onCreate, so mapKey
	 * must not be null. The map and list are stored with putSerializable and must be Serializable
	 * at runtime. The priority list is optional.
	 */
	public static SearchBottomSheet newInstance(EditorKey mapKey, List<Facility> facilities, Map<String, MapInfo> mapInfos, ArrayList<Facility.Type> facilityPriority)
	{
		SearchBottomSheet fragment = new SearchBottomSheet();
		Bundle args = fragment.getArguments();
		args = (args == null) ? new Bundle() : args;
		args.putSerializable(MAP_KEY, mapKey.getId());
		args.putSerializable(APP_KEY, mapKey.getParent());
		args.putSerializable(MAP_INFOS_KEY, (Serializable) mapInfos);
		args.putSerializable(FACILITIES_KEY, (Serializable) facilities);
		if (facilityPriority!=null)
			args.putSerializable(FACILITIES_PRIORITY_KEY, (Serializable) facilityPriority);
		fragment.setArguments(args);
		return fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		if (args == null)
			return;

		EditorKey appKey = (EditorKey)args.getSerializable(APP_KEY);
		String mapKeyId = (String)args.getSerializable(MAP_KEY);
		mapInfos = (Map<String, MapInfo>)args.getSerializable(MAP_INFOS_KEY);
		List<Facility> facilities=(List<Facility>)args.getSerializable(FACILITIES_KEY);
		ArrayList<Facility.Type> userFeatPriority = (ArrayList)args.getSerializable(FACILITIES_PRIORITY_KEY);

		if (!Strings.isNullOrEmpty(mapKeyId))
			mapKey = new EditorKey(mapKeyId, appKey);

		// Priority types are lowercased so they match the type part of facility keys. For example,
		// RESTROOM becomes "restroom".
		if (userFeatPriority != null && userFeatPriority.size()>0) {
			String[] customKnownTypes = new String[userFeatPriority.size()];
			int i = 0;
			for (Facility.Type t : userFeatPriority) {
				String f = t.toString().toLowerCase();
				customKnownTypes[i] = f;
				i++;
			}

			hasPriority = true;
			facilityMap = new TreeMap<>(new LinkComparator(customKnownTypes));
		} else {
			hasPriority = false;
			facilityMap = new TreeMap<>(new LinkComparator());
		}

		// The Tags entry exists only when the SKU shows tags, and with a priority list only if
		// that list includes ASSET. Its key is "asset,<tags label>".
		if (Sku.getShared().showTags()) {
			if (!hasPriority || (hasPriority && userFeatPriority.contains(Facility.Type.ASSET))) {
				// Add Tag Label facility
				Facility f = new Facility();
				f.setType(Facility.Type.ASSET);
				f.setName(getString(R.string.mr_tags));
				f.setColor(R.color.mr_md_gray_600);
				facilityMap.put(f.getType().name().toLowerCase() + "," + getString(R.string.mr_tags), f);
			}
		}

		// Every restroom-type facility collapses into one RESTROOM_ADA entry, named after the
		// first restroom's category and colored like it; later restrooms are skipped. With a
		// priority list, the entry is kept only if RESTROOM is listed.
		if (facilities != null && !facilities.isEmpty()) {
			boolean groupRestroom = false;
			for (Facility facility : facilities) {
				if (facility.getType().name().toLowerCase().contains("restroom")) {
					if (!groupRestroom) {
						Facility f = new Facility();
						f.setType(Facility.Type.RESTROOM_ADA);
						f.setName(facility.getCategory());
						f.setColor(facility.getColor());
						f.setCategory(GROUPED_RESTROOM);
						if (!hasPriority || userFeatPriority.contains(Facility.Type.RESTROOM)) {
							facilityMap.put(f.getType().name().toLowerCase() + "," + f.getName(), f);
						}
						groupRestroom = true;
					}
				} else {
					if (!hasPriority || userFeatPriority.contains(facility.getType())) {
						facilityMap.put(facility.getType().name().toLowerCase() + "," + facility.getName(), facility);
					}
				}
			}
		}

		// One facility row per four facilities, at most two rows
		sectionCount = 0;
		// Rows cover at most entries 0–7, so with 9 entries the ninth is never shown.
		if (facilityMap.size() > 0) {
			sectionCount++;
			if (facilityMap.size() > 4)
				sectionCount++;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// A location manager exists only when a map key is known. It listens between onStart and
		// onStop.
		if (getContext() != null && mapKey != null)
			locationManager = new MeridianLocationManager(getContext(), mapKey.getParent(), this);

		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.mr_search_bottomsheet, container, false);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public void onViewCreated(final View rootView, Bundle savedInstanceState)
	{
		super.onViewCreated(rootView, savedInstanceState);
		progressBar = rootView.findViewById(R.id.fs_progress);
		noResultsText = rootView.findViewById(R.id.fs_no_results_text);
		noResultsOnFloorText = rootView.findViewById(R.id.mr_no_results_on_floor_text);
		searchView = rootView.findViewById(R.id.mr_searchview);
		resultsList = rootView.findViewById(R.id.fs_list);
		resultsList.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
		adapter = new LinksAdapter();
		resultsList.setAdapter(adapter);
		// Touching the list or the root hides the keyboard. Returning false lets scrolling and
		// clicks proceed normally.
		resultsList.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dismissKeyboard(rootView.getContext());
				return false;
			}
		});

		rootView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dismissKeyboard(rootView.getContext());
				return false;
			}
		});

		SearchManager searchManager = (SearchManager)getActivity().getSystemService(Context.SEARCH_SERVICE);

		searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
		searchView.setIconifiedByDefault(false); // Do not iconify the widget; expand it by default

		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
		{
			// Created on the main thread in onViewCreated, so delayed searches also run there.
			final Handler handler = new Handler();

			Runnable pendingSearch;

			@Override
			public boolean onQueryTextChange(final String newText)
			{
				// Consumes exactly one change after a programmatic setQuery.
				if (suppressQuery)
				{
					suppressQuery = false;
					return true;
				}

				// Empty text cancels the pending search and clears the map search and the list at
				// once, without waiting for the debounce.
				if (TextUtils.isEmpty(newText))
				{
					if (pendingSearch != null)
						handler.removeCallbacks(pendingSearch);
					OpenLinkEvent.link(Link.clearSearch()).post();
					SearchResultsEvent.create(null, null).post();
					return true;
				}

				// Each keystroke cancels the previous pending search. Only text left unchanged for
				// 700 ms posts a SearchEvent, so quickly typing "caf" posts one search.
				if (pendingSearch != null)
					handler.removeCallbacks(pendingSearch);

				pendingSearch = new Runnable()
				{
					@Override
					public void run()
					{
						SearchEvent.forQuery(newText).post();
					}
				};
				handler.postDelayed(pendingSearch, 700);

				return true;
			}

			@Override
			public boolean onQueryTextSubmit(String query)
			{
				dismissKeyboard(rootView.getContext());
				return true;
			}
		});

		// Focus expands the sheet and shows Cancel. cancelView is looked up further down, and this
		// listener reads it only when focus changes.
		searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus) {
					BottomSheetEvent.showFull(false).post();
					cancelView.setVisibility(View.VISIBLE);
				} else {
					cancelView.setVisibility(View.GONE);
				}
			}
		});

		cancelView = rootView.findViewById(R.id.mr_search_cancel);
		cancelView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				dismissKeyboard(v.getContext());
				cancelView.setVisibility(View.GONE);
				BottomSheetEvent.show().post();
				BottomSheetEvent.show().post();
			}
		});
	}

	@Override
	public void onResume()
	{
		super.onResume();

		if (locationManager != null && locationManager.getLastLocation() != null &&
				locationManager.getLastLocation().getAgeMillis() < 60000L)
			location = locationManager.getLastLocation();
		// Recents are reloaded on every resume, so links saved by taps appear when the sheet
		// returns.
		recentLinks = loadRecentLinks(mapKey.getParent());
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDestroyView()
	{
		// Detaches the location listener and drops view references so nothing outlives the view.
		super.onDestroyView();
		if (locationManager != null)
			locationManager.setListener(null);
		progressBar = null;
		resultsList = null;
		noResultsText = null;
		noResultsOnFloorText = null;
		searchView.setOnQueryTextListener(null);
		searchView = null;
		adapter = null;
		cancelView = null;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Cancels any in-flight local, tag or cloud search so their listeners stop posting
		// results.
		cancelRequests();
		progressBar = null;
	}

	protected void cancelRequests() {
		if (localSearch != null) {
			localSearch.cancel();
		}
		if (tagRequest != null) {
			tagRequest.cancel();
		}
		if (searchRequest != null) {
			searchRequest.cancel();
		}
	}

	@SuppressWarnings("unchecked")
	private ArrayList loadRecentLinks(EditorKey appKey)
	{
		ArrayList links = new ArrayList();

		try
		{
			Map<String, String> recentSearches = loadRecentSearches(getContext());
			String linksJSON = recentSearches.get(appKey.getId());

			if (!Strings.isNullOrEmpty(linksJSON))
			{
				JSONArray jsonLinks = new JSONArray(linksJSON);
				for (int i = 0; i < jsonLinks.length(); i++)
				{
					Link link = Link.fromJSON(jsonLinks.getJSONObject(i), mapKey.getParent());
					links.add(link);
				}
			}
		}
		catch (Exception e)
		{
			logger.w("Error de-serializing link", e);
		}

		return links;
	}

	/**
	 * Any failure reading or parsing the stored JSON, including an absent entry, is swallowed and
	 * yields an empty or partial map.
	 */
	private static Map<String, String> loadRecentSearches(Context context)
	{
		Map<String, String> links = new ConcurrentHashMap<>();
		try
		{
			SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
			JSONObject searches = new JSONObject(prefs.getString(SEARCH_RECENT_LINKS_KEY, ""));
			// get keys
			Iterator<String> iter = searches.keys();
			if (iter != null) {
				while (iter.hasNext()) {
					String key = iter.next();
					links.put(key, searches.getString(key));
				}
			}
		}
		catch (Exception e) {}
		return links;
	}

	/**
	 * Moves the link to the front, dropping any stored copy with the same id, compared
	 * case-insensitively. It then trims to RECENT_LINKS_LIMIT. With 5 stored and a new id, the
	 * oldest is dropped.
	 */
	private void saveRecentLink(Link link, EditorKey appKey)
	{
		ArrayList<Link> recentLinks = loadRecentLinks(appKey);

		Link toRemove = null;
		for (Link l : recentLinks)
		{
			if (l.getId().equalsIgnoreCase(link.getId()))
				toRemove = l;
		}
		if (toRemove != null)
		{
			recentLinks.remove(toRemove);
		}

		recentLinks.add(0, link);

		while (recentLinks.size() > RECENT_LINKS_LIMIT)
		{
			recentLinks.remove(recentLinks.size() - 1);
		}

		JSONArray jsonLinks = new JSONArray();

		// A link that fails to serialize is logged and left out, so the stored array can hold
		// fewer than the list.
		for (int i = 0; i < recentLinks.size(); i++)
		{
			try
			{
				JSONObject json = recentLinks.get(i).JSONSerialize();
				jsonLinks.put(json);
			}
			catch (Exception e)
			{
				logger.w("Error serializing link", e);
			}
		}

		// Re-reads the whole map and rewrites it so other apps' recents are kept.
		Map<String, String> recentSearches = loadRecentSearches(getContext());
		recentSearches.put(appKey.getId(), jsonLinks.toString());

		SharedPreferences prefs = getContext().getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString(SEARCH_RECENT_LINKS_KEY, new JSONObject(recentSearches).toString());
		edit.apply();
	}

	@Override
	public void onStart()
	{
		super.onStart();
		if (locationManager != null)
			locationManager.startListeningForLocation();

		BottomSheetStateEvent.setState(7).post();
		// The check avoids registering twice.
		if(!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);
	}

	@Override
	public void onStop()
	{
		super.onStop();

		if (locationManager != null)
			locationManager.stopListeningForLocation();

		if(EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().unregister(this);
	}

	@Override
	public void onEnableBluetoothRequest() {}

	@Override
	public void onEnableWiFiRequest() {}

	@Override
	public void onEnableGPSRequest() {}

	/**
	 * Called on the posting thread; the debounce handler posts from the main thread. Earlier
	 * requests are cancelled first, so only the newest query delivers results.
	 */
	@Subscribe
	public void onSearchEvent(final SearchEvent event)
	{
		query = event.getQuery().trim();

		if (localSearch != null)
			localSearch.cancel();
		if (tagRequest != null)
			tagRequest.cancel();
		if (searchRequest != null)
			searchRequest.cancel();

		if (Strings.isNullOrEmpty(query))
		{
			SearchResultsEvent.create(null, query).post();
			return;
		}

		final List<Link> links = new ArrayList<>();

		// Add placemark types
		if (!event.showNoResultsOnMap() && query.length() >= 3  && (mapKey != null || (location != null && location.getMapKey() != null && location.getAgeMillis() < 60000L)))
		{
			EditorKey finalMapKey = (mapKey != null ? mapKey : location.getMapKey());
			MapInfo currentMapInfo = mapInfos.get(finalMapKey.getId());
			String mapName = currentMapInfo != null ? currentMapInfo.getName() : "Current Floor";
			if (currentMapInfo != null && !Strings.isNullOrEmpty(currentMapInfo.getGroupName())) {
				// For example, group "North" and map "Level 2" give "North - Level 2".
				mapName = currentMapInfo.getGroupName() + " - " + currentMapInfo.getName();
			}
			HashMap<String, MapSheetFragment.PlacemarkCountTuple> placemarkTypes = MapSheetFragment.getPlacemarkTypesForMap(finalMapKey.getId());
			if (placemarkTypes != null) {
				for (String type : placemarkTypes.keySet()) {
					if (type.toLowerCase().startsWith(query.toLowerCase())) {
						MapSheetFragment.PlacemarkCountTuple placemarkCountTuple = placemarkTypes.get(type);
						if (placemarkCountTuple != null && !type.equalsIgnoreCase("Exclusion Area")) {

							links.add(Link.forPlacemarkTypeOnMap(type, type, finalMapKey, placemarkCountTuple.getPlacemark(),
								getString(R.string.mr_search_show_results_on_floor, placemarkCountTuple.count, mapName),
								(placemarkCountTuple.getPlacemark().getType().startsWith("restroom")) ? GROUPED_RESTROOM : null));
						}
					}
				}
			}
		}

		// Local search around the current location
		if (location != null && location.getMapKey() != null && location.getAgeMillis() < 60000L)
		{
			// One-element array so the anonymous listeners can clear it. It is cleared once any
			// result lies on the current map, so the floor message shows only when none does.
			final boolean[] showNoResult = { true };
			localSearch = new LocalSearch.Builder()
					.setApp(mapKey.getParent())
					.setQuery(query + " AND (kind:placemark AND NOT type:exclusion_area)")
					.setLimit(10)
					.setLocation(location)
					.setListener(new LocalSearch.LocalSearchListener()
					{
						@Override
						public void onSearchComplete(LocalSearchResponse response)
						{
							for (LocalSearchResult result : response.getResults()) {
								if (result.getPlacemark() == null) {
									continue;
								}
								String ml = null;
								if (result.getPlacemark().getKey() != null &&
										result.getPlacemark().getKey().getParent() != null) {
									MapInfo mi = mapInfos.get(result.getPlacemark().getKey().getParent().getId());
									if (mi != null) {
										if (event.showNoResultsOnMap() && SearchBottomSheet.this.getMapKey() != null &&
												mi.getKey().equals(SearchBottomSheet.this.getMapKey())) {
											showNoResult[0] = false;
										}
										ml = mi.getName();
										if (!Strings.isNullOrEmpty(mi.getGroupName())) {
											ml = mi.getGroupName() + " - " + mi.getName();
										}
									}
								}
								links.add(Link.fromAmenitiesPlacemark(result.getPlacemark(), result.getDistance(), ml));
							}

							// Started only after local results are added, so placemarks precede
							// tags in the list.
							tagRequest = new SearchRequest.Builder()
										.setAppKey(getMapKey().getParent())
										.setQuery(query + " AND ((kind:assetbeacon AND NOT is_control_tag:true) OR kind:beacontag)")
										.setLimit(50)
										.setListener(new MeridianRequest.PageListener() {
											public void handleResponse(SearchResponse response) {
												List<SearchResult> results = response.getResults();
												for (SearchResult r : results) {
													if (r.getType() == SearchResult.ResultType.MAP) {
														continue;
													}

													Link link = Link.forSearchResult(r);
													if (link.getMapKey() != null) {
														MapInfo mi = mapInfos.get(link.getMapKey().getId());
														if (mi != null) {
															if (event.showNoResultsOnMap() && SearchBottomSheet.this.getMapKey() != null &&
																	mi.getKey().equals(SearchBottomSheet.this.getMapKey())) {
																showNoResult[0] = false;
															}
															String mapName = mi.getName();
															if (!Strings.isNullOrEmpty(mi.getGroupName())) {
																mapName = mi.getGroupName() + " - " + mi.getName();
															}
															link.setMapInfo(mapName);
														}
													}
													// Facility tags are kept only when named with
													// something other than their type name.
													if (link.isFacility()) {
														if (!Strings.isNullOrEmpty(link.getName()) &&
																!(link.getName().equals(link.getTypeName()))) {
															links.add(link);
														}
													} else {
														links.add(link);
													}
												}
											}

											@Override
											public void onComplete() {
												SearchResultsEvent.createWithNoResults(links, query, event.showNoResultsOnMap() && showNoResult[0]).post();
											}

											@Override
											public void onResponse(Object object) {
												handleResponse((SearchResponse)object);
											}
										}).setErrorListener(new MeridianRequest.ErrorListener() {
											@Override
											public void onError(Throwable error) {
												logger.d("Error", error);
												// On tag-search failure, the placemarks already
												// collected are still shown.
												SearchResultsEvent.create(links, query).post();
											}
										}).build();
								tagRequest.sendRequest();
						}

						@Override
						public void onSearchError(Throwable error)
						{
							logger.d("local search error: " + error);
							// On local-search failure, a null list is posted, which the handler
							// replaces with an empty list.
							SearchResultsEvent.create(null, query).post();
						}
					}).build();
			localSearch.start();
		}
		else
		{
			// fallback to regular cloud search
			String filterStr = "(kind:placemark " +
				(Meridian.getShared().showUnpublishedMaps() ? "" : " AND is_map_published=true" ) +
				" AND NOT is_searchable=false" +
				" AND NOT type:exclusion_area)";
			// Example result: query + " AND ((kind:placemark  AND is_map_published=true AND NOT
			// is_searchable=false AND NOT type:exclusion_area) OR (kind:assetbeacon AND NOT
			// is_control_tag:true) OR kind:beacontag)". The published-only clause is left out when
			// unpublished maps are shown.
			filterStr = " AND (" + filterStr + " OR (kind:assetbeacon AND NOT is_control_tag:true) OR kind:beacontag)";
			final boolean[] showNoResult={true};
			searchRequest = new SearchRequest.Builder()
					.setAppKey(mapKey.getParent())
					.setQuery(query + filterStr)
					.setLimit(RESULTS_LIMIT)
					.setListener(new MeridianRequest.PageListener() {
						public void handleResponse(SearchResponse response) {
							List<SearchResult> results = response.getResults();
							for (SearchResult r : results) {
								if (r.getType() == SearchResult.ResultType.MAP) {
									continue;
								}

								Link link = Link.forSearchResult(r);
								if (link.getMapKey() != null) {
									MapInfo mi = mapInfos.get(link.getMapKey().getId());
									if (mi != null) {
										if (event.showNoResultsOnMap() && SearchBottomSheet.this.getMapKey() != null &&
												mi.getKey().equals(SearchBottomSheet.this.getMapKey())) {
											showNoResult[0]= false;
										}
										String mapName = mi.getName();
										if (!Strings.isNullOrEmpty(mi.getGroupName())) {
											mapName = mi.getGroupName() + " - " + mi.getName();
										}
										link.setMapInfo(mapName);
									}
								}
								// Facilities need a name. Outdoor areas also need a name that
								// differs from their type name.
								if (link.isFacility()) {
									if (!Strings.isNullOrEmpty(link.getName())) {
										links.add(link);
									}
									// Ensure no Unknown/No facility name is added
								} else {
									if (link.getFacilityType() == Facility.Type.OUTDOOR_AREA) {
										if (!Strings.isNullOrEmpty(link.getName()) &&
												!(link.getName().equals(link.getTypeName()))) {
											links.add(link);
										}
									} else {
										links.add(link);
									}
								}

							}
						}

						@Override
						public void onComplete() {
							SearchResultsEvent.createWithNoResults(links, query, event.showNoResultsOnMap() && showNoResult[0]).post();
						}

						@Override
						public void onResponse(Object response) {
							handleResponse((SearchResponse)response);
						}

					}).setErrorListener(new MeridianRequest.ErrorListener() {
						@Override
						public void onError(Throwable error) {
							logger.d("Error", error);
							SearchResultsEvent.create(null, query).post();
						}
					}).build();
			searchRequest.sendRequest();
		}


		// The list stays hidden behind the spinner until onRefreshUIEvent handles the results.
		resultsList.setVisibility(View.GONE);
		noResultsText.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onBottomSheetEvent(BottomSheetEvent event) {
		if(event.targetState() == 5) {
			SearchBottomSheet.this.cancelView.setVisibility(View.GONE);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRefreshUIEvent(SearchResultsEvent event)
	{
		// Runs on the main thread for every result event, including the empty reset posted for
		// blank text.
		progressBar.setVisibility(View.GONE);

		if (event.showNoResults) {
			String mapName = "Current Floor";
			// The floor message names the current map, and falls back to "Current Floor" when no
			// MapInfo is known for it.
			MapInfo currentMapInfo = mapInfos.get(mapKey.getId());
			if (currentMapInfo != null) {
				mapName = currentMapInfo.getName();
			}

			noResultsOnFloorText.setVisibility(View.VISIBLE);
			noResultsOnFloorText.setText(getString(R.string.mr_search_no_amenities_on_floor, mapName));
		} else {
			noResultsOnFloorText.setVisibility(View.GONE);
		}

		links = event.links;

		// An empty list with a blank query means idle, so facility rows and recents show. An empty
		// list with a query shows the no-results text.
		if (links == null || links.isEmpty())
		{
			links = new ArrayList<>();

			if (Strings.isNullOrEmpty(event.query))
			{
				resultsList.setVisibility(View.VISIBLE);
				noResultsText.setVisibility(View.GONE);
			}
			else
			{
				resultsList.setVisibility(View.GONE);
				noResultsText.setText(getString(R.string.mr_search_no_results, event.query));
				noResultsText.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			resultsList.setVisibility(View.VISIBLE);
			noResultsText.setVisibility(View.GONE);
		}

		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	/**
	 * Recording a selected link only saves it as a recent; opening it is done by the caller's
	 * OpenLinkEvent.
	 */
	void selectLink(Link link, EditorKey appKey)
	{
		saveRecentLink(link, appKey);
	}

	@Override
	public void onLocationUpdate(MeridianLocation location)
	{
		if (location == null)
			return;

		this.location = location;
	}

	@Override
	public void onLocationError(Throwable error) {}

	/**
	 * Later facility taps, summaries and floor messages use the new map. The location manager
	 * created for the original map keeps its app key.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMapChangedEvent(MapChangedEvent event)
	{
		mapKey = event.getMapKey();
	}


	private EditorKey getMapKey() {
		return mapKey;
	}

	private TreeMap<String, Facility> getFacilityMap() {
		return facilityMap;
	}

	private void dismissKeyboard(Context c) {
		hideKeyboard(c);
	}
}
