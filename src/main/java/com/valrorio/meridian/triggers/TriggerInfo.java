/*
 * Groups the triggers attached to one beacon, keyed by trigger name, and decides on each sighting
 * which of them fire. TriggersCache builds one per major/minor key, adds triggers to it and calls
 * handleBeacon on each scan. Each TriggerData keeps its own cool-down clock, RSSI threshold and
 * the app id sent with its notification.
 */
package com.valrorio.meridian.triggers;

import android.content.Context;

import com.valrorio.meridian.internal.analytics.AnalyticsEventUtils;
import com.valrorio.meridian.location.Beacon;
import com.valrorio.meridian.log.MeridianLogger;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;

class TriggerInfo implements Serializable {

	private static final MeridianLogger logger = MeridianLogger.forTag("TriggerInfo").andFeature(MeridianLogger.Feature.TRIGGERS);

	final private String beaconKey;
	/**
	 * Maps trigger name to TriggerData; a second trigger with the same name replaces the first.
	 */
	private final HashMap triggers;

	TriggerInfo(Beacon beacon, TriggerData triggerData) {
		this.triggers = new HashMap();

		this.beaconKey = beacon.getMajorMinorString();
		String triggerName = TriggerData.getTriggerName(triggerData);

		// A trigger with a null name is not stored, leaving this info with no triggers.
		if (triggerName != null){
			this.triggers.put(triggerName, triggerData);
		}
	}

	void addTrigger(TriggerData triggerData) {
		String triggerName = TriggerData.getTriggerName(triggerData);
		if (triggerName != null) {
			try {
				this.triggers.put(triggerName, triggerData);
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * Setting lastFiredMillis to 0 ends any cool-down, so each trigger can fire on its next
	 * qualifying sighting; one analytics event is logged per trigger.
	 */
	void resetTriggers() {
		for (TriggerData trigger : (Collection<TriggerData>) this.triggers.values()) {
			AnalyticsEventUtils.logTriggersEvent("trigger_reset");
			TriggerData.setLastFired(trigger, 0L);
		}
	}

	@Override
	public String toString(){
		return String.format("Trigger <beacon=%s triggers=%d>", this.beaconKey, this.triggers.size());
	}

	void handleBeacon(Context context, Beacon beacon) {
		if (!this.hasTriggers()) {
			return;
		}

		// A trigger fires only if its cool-down has passed and the beacon's RSSI is strictly above
		// its threshold. markFired comes after fire, so the cool-down starts only once the
		// notification call has returned.
		for (TriggerData trigger : (Collection<TriggerData>) this.triggers.values()) {
			// Check for all triggers for the beacon
			if (trigger.isCoolingDown() || !trigger.isAboveThreshold(beacon.getRssi())) {
				continue;
			}
		    // Fire.
			trigger.fire(context, beacon);
			trigger.markFired();
		}
	}

	boolean hasTriggers() {
		return this.triggers != null && this.triggers.size() > 0;
	}

	static class TriggerData implements Serializable {
		private final String appId;
		private final String triggerName;
		private long lastFiredMillis;
		/**
		 * Default of 10 seconds, kept when the constructor is given a negative cool-down.
		 */
		private long coolDownMillis = 10000;
		private int rssiThreshold = -100;

		/**
		 * Example: coolDownSeconds 30 gives 30000 ms, while -1 keeps 10000. Only thresholds
		 * strictly between -100 and 0 are taken: -70 is kept, while 0, -100 or -120 leave -100.
		 */
		public TriggerData(String appId, String triggerName, long coolDownSeconds, int rssiThreshold) {
			this.lastFiredMillis = 0;
			this.appId = appId;
			this.triggerName = triggerName;
			if (coolDownSeconds >= 0) {
				this.coolDownMillis = coolDownSeconds * 1000;
			}
			if (rssiThreshold < 0 && rssiThreshold > -100) {
				this.rssiThreshold = rssiThreshold;
			}
		}

		static String getTriggerName(final TriggerData data) {
			return data.triggerName;
		}

		static void setLastFired(final TriggerData data, final long millis) {
			data.lastFiredMillis = millis;
		}


		/**
		 * With lastFiredMillis 0 this is false. Example: with a cool-down of 10000 and a last fire
		 * at time t, the trigger is still cooling at t+9999 and free again at t+10000.
		 */
		boolean isCoolingDown(){
			return (System.currentTimeMillis() - this.lastFiredMillis) < this.coolDownMillis;
		}

		void markFired(){
			this.lastFiredMillis = System.currentTimeMillis();
		}

		/**
		 * Strict comparison: with the default of -100, a reading of -100 does not pass and -99
		 * does.
		 */
		boolean isAboveThreshold(int rssi){
			return rssi > this.rssiThreshold;
		}

		void fire(Context context, Beacon beacon) {
			// A beacon with no map key sends a null map id.
			TriggersNotifier.notifyTrigger(
					context, this.appId,
					this.triggerName,
					beacon.getRssi(),
					beacon.getMajor(),
					beacon.getMinor(),
					beacon.getX(),
					beacon.getY(),
					beacon.getMapKey() == null ? null : beacon.getMapKey().getId(),
					beacon.getAddress()
			);
		}
	}
}
