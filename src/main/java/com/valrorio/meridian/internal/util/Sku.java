/*
 * A process-wide singleton holding three feature switches (maps, blue dot, tags), all on until a
 * non-empty JSON object sets them. processJSONObject reads each switch by key, treating a missing
 * key as true, and then tells the single registered listener. An empty object changes nothing and
 * notifies no one.
 */
package com.valrorio.meridian.internal.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Sku {
	private static final Sku shared = new Sku();

	private boolean mapsEnabled = true;
	private boolean blueDotEnabled = true;
	private boolean tagsEnabled = true;

	private SkuChangedListener listener;

	public static Sku getShared() {
		return shared;
	}

	private Sku() {
		// use Sku.getShared()
	}

	public void processJSONObject(JSONObject sku) {
		if (sku.length() > 0) {
			tagsEnabled = sku.optBoolean("sub1_tags_100", true);
			mapsEnabled = sku.optBoolean("sub1_maps_100", true);
			blueDotEnabled = sku.optBoolean("sub1_blue_100", true);

			if (listener != null) {
				listener.onSkuChanged(mapsEnabled, blueDotEnabled, tagsEnabled);
			}
		}
	}

	public void setListener(SkuChangedListener listener) {
		this.listener = listener;
	}

	public interface SkuChangedListener {
		void onSkuChanged(Boolean mapsEnabled, Boolean blueDotEnabled, Boolean tagsEnabled);
	}

	public boolean showBlueDot() {
		return blueDotEnabled;
	}

	public boolean showMaps() {
		return mapsEnabled;
	}

	public boolean showTags() {
		return tagsEnabled;
	}

	@Override
	public String toString() {
		List<String> list = new ArrayList<>();

		if (tagsEnabled) {
			list.add("sub1_tags_100");
		}

		if (mapsEnabled) {
			list.add("sub1_maps_100");
		}

		if (blueDotEnabled) {
			list.add("sub1_blue_100");
		}

		// Only enabled features are listed. Example: tags and blue dot on with maps off gives
		// "sub1_tags_100,sub1_blue_100".
		return TextUtils.join(",",list);
	}
}
