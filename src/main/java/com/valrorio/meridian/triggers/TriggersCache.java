/*
 * Keeps, for one app, the known beacons that trigger subscriptions refer to and the triggers to
 * fire for each of them, and stores all such caches in one serialized file. fetchBeacons loads the
 * saved map, clears the static known-beacon list and requests the app's proximity beacons; its
 * listener fills that list page by page and then builds a cache from it. Subscriptions become
 * TriggerData registered per beacon under its major/minor string, and every add or remove rebuilds
 * the static scan-filter list. onBeaconScanned then routes each sighting with the matching UUID to
 * that beacon's TriggerInfo.
 */
package com.valrorio.meridian.triggers;

import android.bluetooth.le.ScanFilter;
import android.content.Context;

import com.valrorio.meridian.editor.EditorKey;
import com.valrorio.meridian.internal.util.Dev;
import com.valrorio.meridian.location.Beacon;
import com.valrorio.meridian.log.MeridianLogger;
import com.valrorio.meridian.requests.BeaconsRequest;
import com.valrorio.meridian.requests.MeridianRequest;
import com.valrorio.meridian.util.Strings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class TriggersCache implements Serializable {

	private static final MeridianLogger logger = MeridianLogger.forTag("TriggersCache").andFeature(MeridianLogger.Feature.TRIGGERS);

	/**
	 * Maps the major/minor string to a Beacon; triggerInfos uses the same keys, so one string
	 * finds both a beacon and its TriggerInfo.
	 */
	private final HashMap beaconsByKey;
	private final HashMap triggerInfos;
	/**
	 * Static and shared by all instances: fetchBeacons clears it, each page of a request adds to
	 * it, and both add and remove read it to resolve subscription beacons.
	 */
	private static final ArrayList knownBeacons = new ArrayList<>();

	/**
	 * Also static: each add or remove on any instance clears it and refills it from that
	 * instance's beacons, so it holds the filters of whichever cache rebuilt last.
	 */
	private static final List scanFilters = new ArrayList();

	/**
	 * UUID of the first known beacon at construction; scans with any other UUID are ignored.
	 */
	private final String uuid;
	private final String appId;
	private final ArrayList subscriptions;

	/**
	 * Active means at least one registered beacon and at least one TriggerInfo; the load listener
	 * keeps only active caches.
	 */
	static boolean isActive(TriggersCache triggersCache) {
		return triggersCache.hasBeaconsAndTriggers();
	}
	private boolean hasBeaconsAndTriggers() {
		return this.beaconsByKey.size() > 0 && this.triggerInfos.size() > 0;
	}

	static MeridianLogger getLogger(){
		return logger;
	}

	static ArrayList getKnownBeacons(){
		return knownBeacons;
	}

	/**
	 * Clears each beacon's proximity data and ends every trigger's cool-down, leaving
	 * subscriptions and registrations as they are.
	 */
	void reset() {
		for (Object o : this.beaconsByKey.values()) {
			Beacon beacon = (Beacon) o;
			beacon.getProximity().clear();
		}
		for (Object o : this.triggerInfos.values()) {
			TriggerInfo triggerInfo = (TriggerInfo) o;
			triggerInfo.resetTriggers();
		}
	}

	TriggersCache(String appId, ArrayList subscriptions, ArrayList beacons) {
		this.beaconsByKey = new HashMap();
		this.triggerInfos = new HashMap();
		this.subscriptions = new ArrayList();
		this.appId = appId;

		// With no known beacons the uuid stays null and no subscriptions are added, so such a
		// cache is never active.
		if (beacons.size() == 0){
			this.uuid = null;
			return;
		}
		this.uuid = ((ProximityBeacon) beacons.get(0)).getUUID();
		// The subscriptions are copied into this cache's own list through addSubscriptions, which
		// also registers their beacons and rebuilds the scan filters.
		addSubscriptions(subscriptions);
	}

	/**
	 * Registering a beacon again overwrites its stored Beacon but keeps its TriggerInfo, which
	 * gains the trigger. The same TriggerData object is passed for every beacon of one
	 * subscription, so firing on one beacon starts the cool-down for all of them.
	 */
	private void registerBeacon(ProximityBeacon beacon, TriggerInfo.TriggerData triggerData) {
		Beacon b = Beacon.fromProximityBeacon(beacon);

		this.beaconsByKey.put(b.getMajorMinorString(), b);

		TriggerInfo triggerInfo = (TriggerInfo) this.triggerInfos.get(b.getMajorMinorString());
		if (triggerInfo != null) {
			triggerInfo.addTrigger(triggerData);
		} else {
			this.triggerInfos.put(b.getMajorMinorString(), new TriggerInfo(b, triggerData));
		}
	}

	/**
	 * Takes trigger names, not subscription objects, and returns true when no subscriptions
	 * remain. An empty argument changes nothing. If removal leaves no subscriptions, it returns at
	 * once without clearing the maps or filters. Otherwise all registrations are rebuilt from the
	 * remaining subscriptions with new TriggerData, so their cool-downs start over.
	 */
	boolean removeSubscriptions(ArrayList subs) {
		if (subs.isEmpty()){
			return this.subscriptions.isEmpty();
		}

		ArrayList toRemove = new ArrayList();
		for (Object o : this.subscriptions) {
			TriggersService.TriggerSubscription subscription = (TriggersService.TriggerSubscription) o;
			if (subs.contains(subscription.name)) {
				toRemove.add(subscription);
			}
		}

		if (!toRemove.isEmpty()) {
			this.subscriptions.removeAll(toRemove);
			if (this.subscriptions.isEmpty()) {
				return true;
			}

			this.triggerInfos.clear();
			this.beaconsByKey.clear();

			for (Object o : this.subscriptions) {
				TriggersService.TriggerSubscription s = (TriggersService.TriggerSubscription) o;
				final TriggerInfo.TriggerData triggerData = new TriggerInfo.TriggerData(this.appId, s.name, s.coolDown, s.RSSIThreshold);
				if (s.allBeacons){
					for (Object o2 : knownBeacons) {
						ProximityBeacon beacon = (ProximityBeacon) o2;
						registerBeacon(beacon, triggerData);
					}
				} else if (s.beacons != null) {
					for (ProximityBeacon beaconRef : s.beacons) {
						ProximityBeacon beacon = findBeacon(beaconRef.getAddress(), beaconRef.getMajor(), beaconRef.getMinor(), knownBeacons);
						if (beacon == null) {
							continue;
						}
						registerBeacon(beacon, triggerData);
					}
				}
			}
			scanFilters.clear();
			for (Object o : this.beaconsByKey.values()) {
				Beacon beacon = (Beacon) o;
				addScanFilter(beacon.getAddress());
			}
		}
		return this.subscriptions.isEmpty();
	}

	/**
	 * Returns the first known beacon, in list order, whose address equals the given one ignoring
	 * case or whose major and minor both match; returns null when none does.
	 */
	private ProximityBeacon findBeacon(String address, int major, int minor, ArrayList knownBeacons) {
		for (Object o : knownBeacons) {
			ProximityBeacon beacon = (ProximityBeacon) o;
			if (beacon.getAddress().equalsIgnoreCase(address)) {
				return beacon;
			}
			if ((beacon.getMajor() == major) && (beacon.getMinor() == minor)) {
				return beacon;
			}
		}
		return null;
	}


	void onBeaconScanned(final Context context, Beacon beacon, int rssi) {
		// Only sightings whose UUID matches this cache's, ignoring case, and whose major/minor is
		// registered are passed on.
		if (!this.uuid.equalsIgnoreCase(beacon.getUUID())) {
			return;
		}
		Beacon cachedBeacon = (Beacon) this.beaconsByKey.get(beacon.getMajorMinorString());
		if (cachedBeacon == null || Strings.isNullOrEmpty(cachedBeacon.getMajorMinorString())) {
			return;
		}
		// An RSSI of 0 counts as no reading, so the cached beacon keeps its previous value and
		// triggers are checked against that.
		if (rssi != 0) {
			cachedBeacon.setRssi(rssi);
		}

		final TriggerInfo triggerInfo = (TriggerInfo) this.triggerInfos.get(cachedBeacon.getMajorMinorString());
		if (triggerInfo == null || !triggerInfo.hasTriggers()) {
			return;
		}
		triggerInfo.handleBeacon(context, cachedBeacon);
	}


	private static void addScanFilter(String address) {
		// The stored address goes through Dev.insertPeriodically with ":" and 2 before it is used
		// as the filter's device address.
		scanFilters.add(new ScanFilter.Builder().setDeviceAddress(Dev.insertPeriodically(address, ":", 2)).build());
	}

	/**
	 * Returns the shared list itself, so later adds or removes on any cache change what the caller
	 * holds.
	 */
	List getScanFilters() {
		return scanFilters;
	}

	/**
	 * New subscriptions are compared only with those held before this call; ones already held are
	 * logged and skipped. A subscription for all beacons registers every known beacon. Otherwise
	 * each listed reference is resolved with findBeacon, and unresolved ones are skipped. A
	 * subscription with neither is kept but registers nothing.
	 */
	void addSubscriptions(ArrayList subs) {
		if (subs.isEmpty()){
			return;
		}

		final ArrayList newSubscriptions = new ArrayList();
		for (Object o : subs) {
			TriggersService.TriggerSubscription s = (TriggersService.TriggerSubscription) o;
			if (!this.subscriptions.contains(s)){
				newSubscriptions.add(s);
			} else {
				// Duplicates of existing subscriptions are ignored.
				logger.w("Duplicate subscription %s, new subscription ignored", s.name);
			}
		}

		this.subscriptions.addAll(newSubscriptions);

		// Register the beacons of each new subscription.
		for (Object o : newSubscriptions) {
			TriggersService.TriggerSubscription s = (TriggersService.TriggerSubscription) o;
			final TriggerInfo.TriggerData triggerData = new TriggerInfo.TriggerData(this.appId, s.name, s.coolDown, s.RSSIThreshold);
			if (s.allBeacons){
				for (Object o2 : knownBeacons) {
					ProximityBeacon beacon = (ProximityBeacon) o2;
					registerBeacon(beacon, triggerData);
				}
			} else {
				if (s.beacons != null) {
					for (ProximityBeacon beaconRef : s.beacons) {
						ProximityBeacon beacon = findBeacon(beaconRef.getAddress(), beaconRef.getMajor(), beaconRef.getMinor(), knownBeacons);
						if (beacon == null) {
							continue;
						}

						registerBeacon(beacon, triggerData);
					}
				} else {
					logger.w("Invalid subscription found: %s", s.name);
				}

			}
		}

		// The filters are rebuilt from every registered beacon of this cache, not only the new
		// ones.
		scanFilters.clear();
		for (Object o : this.beaconsByKey.values()) {
			Beacon beacon = (Beacon) o;
			addScanFilter(beacon.getAddress());
		}
	}

	/**
	 * Sends the request and returns at once. onFinish runs only after the listener has built an
	 * active cache and saved it; on error the failure is only logged.
	 */
	static void fetchBeacons(final Context context, final EditorKey key, final ArrayList subscriptions, final Runnable onFinish) {
		final HashMap caches = loadCache(context);

		// Cleared before sending so the new pages replace the beacons of any earlier fetch.
		knownBeacons.clear();
		BeaconsRequest request = new BeaconsRequest.Builder()
				.setAppKey(key)
				.setFilterProximity(true)
				.setListener(new TriggersCache$CacheLoadListener(key, subscriptions, caches, context, onFinish))
				.setErrorListener(new MeridianRequest.ErrorListener() {

					@Override
					public void onError(Throwable error) {
						getLogger().d("(requestErred) %s", error.toString());
					}
				})
				.build();
		request.sendRequest();
	}

	static void saveCache(Context context, HashMap caches) {
		// The old file is deleted first, so a null map leaves no cache file at all. Otherwise the
		// whole map is written with Java serialization, and an IOException is logged rather than
		// thrown.
		File cacheFile = new File(context.getCacheDir(), "triggers_cache");
		if (cacheFile.exists()) {
			cacheFile.delete();
		}

		if (caches == null) {
			return;
		}

		ObjectOutputStream out = null;
		try {
			FileOutputStream fos = new FileOutputStream(cacheFile);
			out = new ObjectOutputStream(fos);
			out.writeObject(caches);
			out.flush();
			out.close();
		} catch (IOException e) {
			logger.e("Error storing triggers cache", e);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					logger.e("Error storing triggers cache", e);
				}
			}
		}

	}

	/**
	 * Never returns null: a missing file gives an empty map, and a file that cannot be read or
	 * holds an unknown class is deleted and replaced by an empty map, so the next save starts
	 * fresh.
	 */
	static HashMap loadCache(Context context) {
		File cacheFile = new File(context.getCacheDir(), "triggers_cache");
		if (!cacheFile.exists()) {
			return new HashMap();
		}

		HashMap cache = null;
		FileInputStream fis = null;
		ObjectInputStream in = null;
		try {
			fis = new FileInputStream(cacheFile);
			in = new ObjectInputStream(fis);
			cache = (HashMap) in.readObject();
			return cache == null ? new HashMap() : cache;
		} catch (IOException | ClassNotFoundException e) {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
			cacheFile.delete();
			logger.d("Bad cache returning an empty hash map");
			return new HashMap();
		} finally {
			if (in == null && fis != null) {
				try {
					fis.close();
				} catch (IOException ignored) {
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

}
