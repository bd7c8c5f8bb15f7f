/*
 * Holds one proximity beacon's identity (address, UUID, major, minor), its map key and x/y
 * position, and its access-point fields. It is built from server JSON by fromJSONArray and
 * fromJSONObject or by the constructors, and written back by toJson. Unset coordinates are NaN,
 * and both isInvalid and toJson test for that, so a beacon parsed without x or y stays NaN and is
 * reported invalid.
 */
package com.valrorio.meridian.triggers;

import com.valrorio.meridian.editor.EditorKey;
import com.valrorio.meridian.log.MeridianLogger;
import com.valrorio.meridian.util.Strings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a Beacon within an EditorKey.
 */
public class ProximityBeacon implements Serializable {
	@SuppressWarnings("UnusedDeclaration")
	private static final long serialVersionUID = -39483203096639876L;
	private static final MeridianLogger logger = MeridianLogger.forTag("ProximityBeacon");

	private String  name;
	private EditorKey mapKey;
	private float   x, y;
	private int     major, minor;
	private String  uuid;
	/**
	 * Stored as given by the JSON "mac" field or by the constructors; the single-address
	 * constructor strips colons and upper-cases it.
	 */
	private String address;
	private String apMac;
	private String hwType;  // an access point has a hw_type starting with "ap" or "BT-AP"

	/**
	 * Starts x and y as NaN so that a beacon with no coordinates is reported by isInvalid and gets
	 * no x/y written by toJson.
	 */
	public ProximityBeacon() {
		x = Float.NaN;
		y = Float.NaN;
	}

	/**
	 * Parses each element in order, so one element that is not a JSON object makes getJSONObject
	 * throw and no list is returned. An empty array gives an empty list. The same undeterminedKey
	 * is passed to every element.
	 */
	public static List<ProximityBeacon> fromJSONArray(final JSONArray jsonArray, String undeterminedKey) throws JSONException {
		final List<ProximityBeacon> result = new ArrayList<ProximityBeacon>();
		for (int i = 0; i < jsonArray.length(); i++) {
			result.add(fromJSONObject(jsonArray.getJSONObject(i), undeterminedKey));
		}

		return result;
	}

	public static ProximityBeacon fromJSONObject(final JSONObject jobj, final String undeterminedKey) throws JSONException {
		final ProximityBeacon result = new ProximityBeacon();

		result.name = jobj.optString("name", "");
		result.address = jobj.optString("mac", "");
		// optDouble falls back to the NaN set by the constructor, so a missing x or y stays NaN.
		result.x = (float) jobj.optDouble("x", result.x);
		result.y = (float) jobj.optDouble("y", result.y);
		// With no "map" the key stays null. With undeterminedKey null or empty, the parent comes
		// from "loc", and the key stays null if "loc" is missing; otherwise undeterminedKey is
		// used and "loc" is ignored. Example: map "m1", loc "L" and undeterminedKey null give
		// forMap("m1","L"); the same JSON with undeterminedKey "K" gives forMap("m1","K").
		if (!Strings.isNullOrEmpty(jobj.optString("map", ""))) {
			if (Strings.isNullOrEmpty(undeterminedKey)){
				if (!Strings.isNullOrEmpty(jobj.optString("loc",""))) {
					result.mapKey = EditorKey.forMap(jobj.getString("map"), jobj.getString("loc"));
				}
			} else {
				result.mapKey = EditorKey.forMap(jobj.getString("map"), undeterminedKey);
			}
		}
		// optString with a default never yields null, so a beacon parsed here always has a
		// non-null uuid; optInt gives 0 for a missing major or minor.
		result.uuid = jobj.optString("uuid", "");
		result.major = jobj.optInt("major");
		result.minor = jobj.optInt("minor");
		result.hwType = jobj.optString("hw_type");
		result.apMac = jobj.optString("ap_mac");
		return result;
	}

	public String getAddress() {
		return address;
	}

	public String getApMac() {
		return apMac;
	}

	public int getMajor() {
		return this.major;
	}

	public EditorKey getMapKey() {
		return this.mapKey;
	}

	public int getMinor() {
		return this.minor;
	}

	public String getName() {
		return this.name;
	}

	public String getUUID() {
		return this.uuid;
	}

	public float getX() {
		return this.x;
	}

	public float getY() {
		return this.y;
	}

	/**
	 * True only if hwType has one of the two prefixes, apMac is non-empty and a map key exists.
	 * Beacons from the eight-argument constructor never set hwType, so they are never access
	 * points.
	 */
	public boolean isAP() {
		return !Strings.isNullOrEmpty(this.hwType)
				&& (this.hwType.startsWith("ap") || this.hwType.startsWith("BT-AP"))
				&& !Strings.isNullOrEmpty(this.apMac)
				&& this.mapKey != null;
	}

	/**
	 * Checks for uuid, mapKey and coordinates existence
	 * @return true if invalid
	 */
	public boolean isInvalid() {
		// A null uuid can come only from the constructors; for beacons from fromJSONObject the
		// result turns on mapKey and the coordinates.
		return (this.uuid == null || this.mapKey == null || Float.isNaN(this.x) || Float.isNaN(this.y));
	}

	public String majorMinorString() {
		// Example: major 12 and minor 7 give "12/7".
		return String.format("%s/%s", this.major, this.minor);
	}

	/** Sets the major value. The value will only be set if it's in the range of 0-65535 (inclusive). */
	public void setMajor(int major) {
		if (major >= 0 && major <= 65535) {
			this.major = major;
		}
	}

	/** Sets the minor value. The value will only be set if it's in the range of 0-65535 (inclusive). */
	public void setMinor(int minor) {
		if (minor >= 0 && minor <= 65535) {
			this.minor = minor;
		}
	}

	public void setName(String name) {
		this.name = name;
	}
	/**
	 * putOpt skips null values, so a null uuid or name is left out, while major and minor are
	 * always written. x and y are written only as a pair and only when neither is NaN, matching
	 * the NaN fallback in fromJSONObject. On JSONException the method returns null instead of a
	 * partial object.
	 */
	public JSONObject toJson() {
		try {
			final JSONObject jObject = new JSONObject();
			jObject.put("mac", this.address);
			jObject.putOpt("major", this.major);
			jObject.putOpt("minor", this.minor);
			jObject.putOpt("uuid", this.uuid);
			jObject.putOpt("name", this.name);
			if (this.mapKey != null) {
				// "loc" carries the parent key's id, the same field fromJSONObject reads when no
				// undeterminedKey is given.
				jObject.put("map", this.mapKey.getId());
				if (this.mapKey.getParent() != null) {
					jObject.put("loc", this.mapKey.getParent().getId());
				}
			}
			if (!Float.isNaN(this.x) && !Float.isNaN(this.y)) {
				jObject.putOpt("x", this.x);
				jObject.putOpt("y", this.y);
			}
			jObject.put("ap_mac", this.apMac);
			jObject.put("hw_type", this.hwType);
			return jObject;
		}
		catch (JSONException e) {
			return null;
		}
	}

	@Override
	public String toString() {
		return "ProximityBeacon{" +
				"name='" + name + '\'' +
				", map='" + this.mapKey + '\'' +
				", x=" + this.x + ", y=" + this.y +
				", major=" + this.major + ", minor=" + this.minor +
				'}';
	}

	/**
	 * Leaves name and hwType null, so isAP is false for beacons built here. Major and minor are
	 * stored without the 0 to 65535 check that setMajor and setMinor apply.
	 */
	public ProximityBeacon(final String address, final String apMac, final String uuid, final int major, final int minor, final EditorKey mapKey, final float x, final float y) {
		this.address = address;
		this.uuid = uuid;
		this.major = major;
		this.minor = minor;
		this.mapKey = mapKey;
		this.x = x;
		this.y = y;
		this.apMac = apMac;
	}

	/**
	 * Leaves address, uuid and mapKey null and x/y NaN, and no shown setter changes those, so
	 * isInvalid is always true for beacons built here. Major and minor skip the range check.
	 */
	public ProximityBeacon(int major, int minor){
		this.x = Float.NaN;
		this.y = Float.NaN;
		this.major = major;
		this.minor = minor;
	}

	public ProximityBeacon(final String address){
		this.x = Float.NaN;
		this.y = Float.NaN;
		// Example: "aa:bb:cc:dd:ee:ff" is stored as "AABBCCDDEEFF"; a null or empty address leaves
		// the field null.
		if (!Strings.isNullOrEmpty(address)){
			this.address = address.replace(":", "").toUpperCase();
		}
	}
}
