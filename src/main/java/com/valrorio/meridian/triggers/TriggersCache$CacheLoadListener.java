/*
 * Receives beacon pages from a beacons request and, once all have arrived, builds the
 * TriggersCache for one app key. Each page is appended to the static known-beacon list. onComplete
 * turns that list and the subscriptions into a cache, stores it in the shared map under the key's
 * id and saves the map on a background thread. If the new cache has no beacons or no triggers,
 * nothing is stored or saved and the runnable is not run.
 */
package com.valrorio.meridian.triggers;

import android.content.Context;

import com.valrorio.meridian.editor.EditorKey;
import com.valrorio.meridian.requests.MeridianRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class TriggersCache$CacheLoadListener implements MeridianRequest.PageListener {
	final EditorKey key;
	final ArrayList subscriptions;
	final HashMap map;
	final Context context;
	final Runnable runnable;

	TriggersCache$CacheLoadListener(EditorKey key, ArrayList subscriptions, HashMap map, Context context, Runnable runnable) {
		this.key = key;
		this.subscriptions = subscriptions;
		this.map = map;
		this.context = context;
		this.runnable = runnable;
	}

	public void addBeacons(List beacons) {
		TriggersCache.getKnownBeacons().addAll(beacons);
	}

	@Override
	public void onComplete() {
		TriggersCache cache = new TriggersCache(this.key.getId(), this.subscriptions, TriggersCache.getKnownBeacons());
		if (TriggersCache.isActive(cache)) {
			this.map.put(this.key.getId(), cache);
			(new Thread(new TriggersCache$CacheLoadListener$SaveCacheTask(this))).start();
		} else {
			TriggersCache.getLogger().d("AppKey has no triggers, stopping monitoring");
		}
	}

	@Override
	public void onResponse(Object response) {
		addBeacons((List) response);
	}
}
