/*
 * Holds the state of one asset tag, identified by its MAC, and builds it from several sources:
 * JSON records, a protobuf asset update, or a Bluetooth LE advertisement. Each factory fills a
 * different subset of fields. The update methods reject input whose MAC differs, compared without
 * case, and then overwrite the position, map and timing fields. lastHeard and timestamp are kept
 * in step, because whichever one a source sets to a positive value is copied into the other.
 * getLocation turns the stored map id, coordinates, confidence and timestamp into a
 * MeridianLocation, and equality depends on the MAC alone.
 */
package com.valrorio.meridian.tags;

import android.bluetooth.BluetoothDevice;
import android.graphics.PointF;

import com.valrorio.meridian.editor.EditorKey;
import com.valrorio.meridian.grpccode.trackProto;
import com.valrorio.meridian.location.MeridianLocation;
import com.valrorio.meridian.log.MeridianLogger;
import com.valrorio.meridian.util.Strings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tag Beacon class. Designed to hold tag data and reports on
 * location, name, labels and other attributes.
 */
public class TagBeacon implements Serializable {
    /**
     * Last heard value used to represent when a particular tag has never been heard by Meridian.
     */
    public static final double INVALID_LAST_HEARD = -9999.0;

    private static final MeridianLogger logger = MeridianLogger.forTag("TagBeacon").andFeature(MeridianLogger.Feature.TAGS);
    /**
     * This is the identity used by equals and hashCode. JSON and protobuf sources store it as
     * given, while fromScanData strips the colons from the device address.
     */
    private final String mac;
    private String name;
    private String imageUrl;
    private String locationId;
    private String externalId;
    private String mapId;
    /**
     * labels and labelIds are parallel lists, with the name at an index belonging to the id at the
     * same index. They stay null until parseEditorData or applyAssetUpdate replaces both, so
     * instances from fromScanData or fromTagsInfoJSON have null lists.
     */
    private List labels;
    private List labelIds;
    private double x;
    private double y;
    /**
     * Treated as epoch seconds, because getLocation multiplies it by 1000 before comparing it with
     * the current time in milliseconds.
     */
    private double timestamp;
    /**
     * Passed to the location as its accuracy. Only parseCalculations sets it.
     */
    private double confidence;
    private boolean controlTag;
    private String mapName;
    private String groupName;
    private String modified;

    /**
     * RSSI for a particular TagBeacon, got by scanning a tag directly.
     */
    private int rssi;

    /**
     * Starts at the never-heard marker. The JSON parsers fall back to the same value when
     * "last_heard" is absent.
     */
    private double lastHeard = INVALID_LAST_HEARD;
    private double batteryLevel;

    private TagBeacon(String mac) {
        this.mac = mac;
    }

    /**
     * Returns null when "mac" is missing or empty. The fresh instance always passes
     * updateFromJSON's MAC check, and it is returned even if that parse fails part way.
     */
    public static TagBeacon fromUpdateJSON(JSONObject json) {
        String mac = json.optString("mac");
        TagBeacon result = null;

        if (!Strings.isNullOrEmpty(mac)) {
            result = new TagBeacon(mac);
            result.updateFromJSON(json);
        }

        return result;
    }

    /**
     * Changes fields only when an "editor_data" object is present, so calculations nested beside
     * it are ignored otherwise. It returns null when parseEditorData rethrows a JSONException, and
     * returns this otherwise.
     */
    TagBeacon updateFromJSON(JSONObject json) {
        // optString gives an empty string for a missing "mac", so such a record fails here. Case
        // is ignored, so "aabb" matches "AABB".
        if (!json.optString("mac").equalsIgnoreCase(mac)) {
            throw new IllegalArgumentException("MAC address must be the same when updating.");
        }

        if (json.optJSONObject("editor_data") != null) {
            try {
                parseEditorData(json.getJSONObject("editor_data"));
                parseCalculations(json);
            } catch (JSONException e) {
                logger.e("Error parsing editor data",e);
                return null;
            }
        }
        return this;
    }

    /**
     * Editor fields come from the nested "editor_data" if present, or else from the top-level
     * object. Calculations may then overwrite mapId and locationId, and a top-level "location" key
     * is applied last, so it takes priority. The result is null when "mac" is absent.
     */
    public static TagBeacon fromJSON(JSONObject json) throws JSONException {
        TagBeacon result = null;

        if (json.has("mac")) {
            result = new TagBeacon(json.getString("mac"));

            if (json.optJSONObject("editor_data") != null) {
                result.parseEditorData(json.getJSONObject("editor_data"));
            } else {
                result.parseEditorData(json);
            }

            result.parseCalculations(json);

            if (json.optJSONObject("map") != null) {
                result.parseMap(json.getJSONObject("map"));
            }

            // A present but empty "location" clears locationId even if the calculations set one.
            if (json.has("location")) {
                String locationId = json.optString("location");
                if (Strings.isNullOrEmpty(locationId)) {
                    result.locationId = null;
                } else {
                    result.locationId = locationId;
                }
            }
        }

        return result;
    }

    /**
     * Builds a lightweight tag from per-location info. "map_id" is required, because getString
     * throws when it is missing, and an empty value becomes null. x and y default to NaN through
     * optDouble, and a positive last_heard is copied into timestamp. The label lists are not set.
     */
    public static TagBeacon fromTagsInfoJSON(JSONObject json, String locationId) throws JSONException {
        TagBeacon result = null;

        if (json.has("mac")) {
            result = new TagBeacon(json.getString("mac"));
            String mapId = json.getString("map_id");

            result.mapId = mapId;
            result.locationId = locationId;

            if (Strings.isNullOrEmpty(result.mapId)) {
                result.mapId = null;
            }

            result.x = json.optDouble("x");
            result.y = json.optDouble("y");
            result.lastHeard = json.optDouble("last_heard", INVALID_LAST_HEARD);

            if (result.lastHeard > 0) {
                result.timestamp = result.lastHeard;
            }

            double battery = json.optDouble("battery_level");
            // Only values in the range (0, 100] are kept. For example, 85 is stored, while 0, 150
            // or a missing value leave batteryLevel at 0.0.
            if (!Double.valueOf(battery).isNaN() && battery > 0 && battery <= 100) {
                result.batteryLevel = battery;
            }
        }

        return result;
    }

    /**
     * A null update yields null, and otherwise the proto's MAC is used exactly as given.
     */
    public static TagBeacon fromAssetUpdate(trackProto.AssetUpdate assetUpdate) {
        TagBeacon result;

        if (assetUpdate != null) {
            result = new TagBeacon(assetUpdate.getMac());
            result.applyAssetUpdate(assetUpdate);
        } else {
            result = null;
        }

        return result;
    }

    /**
     * Factory method for making a TagBeacon if the Bluetooth advertisement matches what
     * Meridian expects.
     *
     * @param device  Bluetooth device that is the source of the information.
     * @param scanRecord  Record contents from Bluetooth advertisement.
     * @param rssi RSSI indicating strength of the source Bluetooth device.
     * @return tag beacon made from Bluetooth advertisement, or null if it can't.
     */
    public static TagBeacon fromScanData(BluetoothDevice device, byte[] scanRecord, int rssi) {
        // Not enough data.
        //
        if (scanRecord == null || scanRecord.length < 30) { return null; }

        // matchesBeaconFrame ignores the address argument, so a null address fails only at the
        // later check.
        final boolean knownFormat = matchesBeaconFrame(scanRecord, device.getAddress());
        if (!knownFormat) {
            return null;
        }

        // Get MAC Address.
        //
        String deviceAddress = device.getAddress();
        if (deviceAddress == null) { return null; }
        // For example, "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF".
        String mac = deviceAddress.replace(":", "");

        TagBeacon beacon = new TagBeacon(mac);
        // Assigned directly, so unlike setRssi this value is not clamped to the range -100 to 0.
        beacon.rssi = rssi;
        return beacon;
    }

    /**
     * Copies every field, and puts the labels into new lists so the copy's lists can be changed
     * independently. The source's label lists must be non-null, because addAll is called on them.
     */
    public TagBeacon(TagBeacon tagBeacon) {
        mac = tagBeacon.mac;
        name = tagBeacon.name;
        imageUrl = tagBeacon.imageUrl;
        locationId = tagBeacon.locationId;
        externalId = tagBeacon.externalId;
        mapId = tagBeacon.mapId;
        labels = new ArrayList();
        labelIds = new ArrayList();
        labels.addAll(tagBeacon.labels);
        labelIds.addAll(tagBeacon.labelIds);
        x = tagBeacon.x;
        y = tagBeacon.y;
        timestamp = tagBeacon.timestamp;
        modified = tagBeacon.modified;
        confidence = tagBeacon.confidence;
        controlTag = tagBeacon.controlTag;
        mapName = tagBeacon.mapName;
        groupName = tagBeacon.groupName;
        rssi = tagBeacon.rssi;
        lastHeard = tagBeacon.lastHeard;
        batteryLevel = tagBeacon.batteryLevel;
    }

    /**
     * Copies only position, map id, lastHeard and battery, and leaves locationId, confidence and
     * labels untouched. timestamp follows only a positive lastHeard, so an update carrying -9999
     * keeps the old timestamp while lastHeard becomes -9999.
     */
    public TagBeacon updateLocation(TagBeacon update) {
        if (!update.getMac().equalsIgnoreCase(mac)) {
            throw new IllegalArgumentException("MAC address must be the same when updating.");
        }

        x = update.x;
        y = update.y;
        mapId = update.mapId;
        lastHeard = update.lastHeard;
        if (lastHeard > 0) {
            timestamp = lastHeard;
        }
        batteryLevel = update.batteryLevel;
        return this;
    }

    TagBeacon updateFromAssetUpdate(trackProto.AssetUpdate assetUpdate) {
        if (!assetUpdate.getMac().equalsIgnoreCase(mac)) {
            throw new IllegalArgumentException("MAC address must be the same when updating.");
        }

        applyAssetUpdate(assetUpdate);
        return this;
    }

    /**
     * Overwrites every field except confidence, mapName, groupName and rssi. The labels are
     * rebuilt in the order of the proto's tag list. Empty location and map ids become null. Unlike
     * the JSON paths, a positive timestamp is copied into lastHeard here.
     */
    private void applyAssetUpdate(trackProto.AssetUpdate assetUpdate) {
        locationId = assetUpdate.getLocationId();

        if (Strings.isNullOrEmpty(locationId)) {
            locationId = null;
        }

        x = assetUpdate.getX();
        y = assetUpdate.getY();
        labels = new ArrayList();
        labelIds = new ArrayList();

        for (trackProto.Tag remoteTag : assetUpdate.getTagsList()) {
            labels.add(remoteTag.getName());
            labelIds.add(remoteTag.getId());
        }

        name = assetUpdate.getName();
        imageUrl = assetUpdate.getImageUrl();
        controlTag = assetUpdate.getIsControlTag();
        externalId = assetUpdate.getExternalId();
        batteryLevel = assetUpdate.getBatteryLevel();
        timestamp = assetUpdate.getTimestamp();
        modified = assetUpdate.getModified();

        if (timestamp > 0) {
            lastHeard = timestamp;
        }

        mapId = assetUpdate.getMapId();

        if (Strings.isNullOrEmpty(mapId)) {
            mapId = null;
        }
    }

    /**
     * Returns whether the advertisement starts with a flags structure followed by the
     * manufacturer specific header expected from a Meridian asset tag.
     *
     * @param data raw advertisement bytes
     * @param localName device address, not used by the check
     * @return true if the header bytes match
     */
    private static boolean matchesBeaconFrame(byte[] data, String localName) {
        // Byte 2, the flags value itself, is not compared, so any flags setting passes. The
        // remaining checked bytes must match exactly.
        return
            ((data[0] & 0xFF)  == 0x02 )  // Len.
            && ((data[1] & 0xFF) == 0x01)  // Type = flags.
            && ((data[3] & 0xFF) == 0x1A)  // Len.
            && ((data[4] & 0xFF) == 0xFF)  // Type = manufacturer specific.
            && ((data[5] & 0xFF) == 0x1B)
            && ((data[6] & 0xFF) == 0x01)
            && ((data[7] & 0xFF) == 0x06);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRssi(int rssi) {
        // Clamps the value to the range -100 to 0. For example, 5 becomes 0, -120 becomes -100 and
        // -60 is kept.
        this.rssi = Math.max(-100, Math.min(rssi, 0));
    }

    public double getBatteryLevel() {
        return batteryLevel;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getImageURL() {
        return imageUrl;
    }

    /**
     * Returns the internal list itself rather than a copy, and it may be null as noted on the
     * field.
     */
    public List<String> getLabelIDs() {
        return labelIds;
    }

    public List<String> getLabels() {
        return labels;
    }

    public double getLastHeard() {
        return lastHeard;
    }

    /**
     * Returns null without a map id. The age is the current time in milliseconds minus timestamp *
     * 1000. For example, a timestamp of 1,700,000,000 s read at 1,700,000,005,000 ms gives an age
     * of 5000 ms.
     */
    public MeridianLocation getLocation() {
        MeridianLocation loc;

        if (mapId == null) {
            loc = null;
        } else {
            loc = new MeridianLocation();
            loc.setMap(EditorKey.forMap(mapId, locationId));
            loc.setPoint(new PointF((float) x, (float) y));
            loc.setAccuracy(confidence);
            loc.setAgeMillis((long) (System.currentTimeMillis() - timestamp * 1000.0));
        }

        return loc;
    }

    public String getMac() {
        return mac;
    }

    public String getMapId() {
        return mapId;
    }

    public String getMapName() {
        return mapName;
    }

    public String getModified() {
        return modified;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the RSSI of this tag beacon collected by scanning it directly.
     *
     * @return RSSI of the tag beacon
     */
    public int getRssi() {
        return rssi;
    }

    /**
     * Falls back to the last four MAC characters when the name is empty, so "AABBCCDDEEFF" gives
     * "EEFF". If the MAC is shorter than four characters, the empty or null name is returned.
     */
    public String getTitle() {
        String result;
        if (Strings.isNullOrEmpty(name) && mac.length() >= 4) {
            return mac.substring(mac.length() - 4);
        } else {
            result = name;
        }
        return result;
    }

    public boolean isControlTag() {
        return controlTag;
    }

    /**
     * Reads calculations.default.location and leaves the fields untouched when any level is
     * missing. map_id and location_id are required there, and a failure is only logged. A missing
     * location_id therefore leaves mapId already replaced while x, y, confidence and timestamp
     * stay old. Confidence and timestamp come from "default", not from "location".
     */
    private void parseCalculations(JSONObject json) {
        if (json.optJSONObject("calculations") != null) {
            try {
                JSONObject calculations = json.getJSONObject("calculations");

                if (calculations.optJSONObject("default") != null) {
                    JSONObject def = calculations.getJSONObject("default");
                    JSONObject loc = def.optJSONObject("location");
                    if (loc != null) {
                        mapId = loc.getString("map_id");

                        if (Strings.isNullOrEmpty(mapId)) {
                            mapId = null;
                        }

                        locationId = loc.getString("location_id");

                        if (Strings.isNullOrEmpty(locationId)) {
                            locationId = null;
                        }

                        x = loc.optDouble("x");
                        y = loc.optDouble("y");
                        confidence = def.optDouble("confidence");
                        timestamp = def.optDouble("timestamp");
                    }
                }
            } catch (JSONException e) {
                logger.e("Error parsing location",e);
            }
        }
    }

    /**
     * optString gives "" for absent keys, and that is kept, while the literal text "null" is
     * turned into null. An explicit is_control_tag wins. Otherwise a numeric control_x or
     * control_y sets the flag to true, but never to false. Tag entries lacking either name or id
     * are skipped, so both lists stay aligned. A missing last_heard resets lastHeard to the
     * never-heard marker.
     */
    private void parseEditorData(JSONObject json) {
        try {
            name = json.optString("name");
            if (name.equals("null")) {
                name = null;
            }

            imageUrl = json.optString("image_url");
            if (imageUrl.equals("null")) {
                imageUrl = null;
            }

            externalId = json.optString("external_id");
            if (externalId.equals("null")) {
                externalId = null;
            }

            if (json.has("is_control_tag")) {
                controlTag = json.getBoolean("is_control_tag");
            } else {
                if (json.has("control_x") && !Double.isNaN(json.optDouble("control_x")) ||
                        json.has("control_y") && !Double.isNaN(json.optDouble("control_y"))) {
                    controlTag = true;
                }
            }

            labels = new ArrayList();
            labelIds = new ArrayList();

            if (json.has("tags")) {
                JSONArray tagArray = json.getJSONArray("tags");

                for (int i = 0; i < tagArray.length(); i++) {
                    JSONObject tagObject = tagArray.getJSONObject(i);

                    if (tagObject.has("name") && tagObject.has("id")) {
                        labels.add(tagObject.getString("name"));
                        labelIds.add(tagObject.getString("id"));
                    }
                }
            }

            lastHeard = json.optDouble("last_heard", INVALID_LAST_HEARD);
            modified = json.optString("modified");
        } catch (Throwable t) {
            // Rethrows the same exception without declaring it. updateFromJSON catches it as a
            // JSONException, and fromJSON lets it escape.
            throw sneakyThrow(t);
        }
    }

    /**
     * Rethrows the given throwable unchanged, without declaring checked exceptions.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, and the erased cast leaves the
        // original throwable intact. The return type lets callers write "throw sneakyThrow(t)", so
        // the compiler sees the path end, even though it never returns.
        throw (T) thrown;
    }

    @Override
    public boolean equals(Object o) {
        // The MAC comparison is case-sensitive, matching hashCode. TagScan relies on this in
        // indexOf, retainAll and removeAll.
        boolean result = o instanceof TagBeacon
                && ((TagBeacon) o).getMac().equals(mac);
        return result;
    }

    @Override
    public int hashCode() {
        return mac.hashCode();
    }

    private void parseMap(JSONObject json) {
        // Reads the map and group names from the nested "map" object, turning the literal text
        // "null" into null.
        mapName = json.optString("name");

        if (mapName.equals("null")) {
            mapName = null;
        }

        groupName = json.optString("group_name");

        if (groupName.equals("null")) {
            groupName = null;
        }
    }

    @Override
    public String toString() {
        // Includes only a subset of the fields. Battery, RSSI, lastHeard and the map and group
        // names are left out.
        return "TagBeacon{" +
                "mac='" + mac + '\'' +
                ", name='" + name + '\'' +
                ", imageURL='" + imageUrl + '\'' +
                ", locationId='" + locationId + '\'' +
                ", externalId='" + externalId + '\'' +
                ", mapId='" + mapId + '\'' +
                ", labels=" + labels +
                ", x=" + x +
                ", y=" + y +
                ", isControlTag=" + controlTag +
                ", timestamp=" + timestamp +
                ", confidence=" + confidence +
                '}';
    }
}
