/*
 * Link describes something the map sheet can open, such as a placemark, map, webpage, directions
 * target, tag, friend list or profile. It holds a Kind plus only the fields that kind uses. Static
 * factories set those fields directly. fromJSON and fromShortJSON build links from server JSON,
 * and JSONSerialize writes back the subset that fromJSON reads. setMapKey always derives appKey
 * from the map key's parent, so every path that sets a map key keeps the two in step.
 */
package com.valrorio.meridian.maps.mapSheet;

import android.graphics.Color;

import com.valrorio.meridian.editor.EditorKey;
import com.valrorio.meridian.editor.Facility;
import com.valrorio.meridian.editor.Placemark;
import com.valrorio.meridian.internal.util.Misc;
import com.valrorio.meridian.locationsharing.Friend;
import com.valrorio.meridian.log.MeridianLogger;
import com.valrorio.meridian.maps.MapInfo;
import com.valrorio.meridian.maps.directions.DirectionsDestination;
import com.valrorio.meridian.search.SearchResult;
import com.valrorio.meridian.tags.TagBeacon;
import com.valrorio.meridian.util.Strings;

import java.io.Serializable;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Link implements Serializable, Cloneable {
    private static final MeridianLogger logger = MeridianLogger.forTag("Link");

    private String id;
    private Facility.Type facilityType;
    private String typeName;
    /**
     * Packed color int; fromJSON parses it from a hex string and falls back to Color.WHITE when
     * the key is absent.
     */
    private int color;
    private String name;
    private String title;
    private String url;
    private String imageURL;
    private String amenitiesCategory;
    private Placemark placemark;
    private Link.Kind kind;
    /**
     * Link to open after this one; only the profile(Link) factory sets it.
     */
    private Link redirectToLink;
    private String inviteKey;
    private EditorKey appKey;
    private EditorKey mapKey;
    private DirectionsDestination destination;
    /**
     * Read from the optional is_facility JSON flag, defaulting to false.
     */
    private boolean facility;
    private String groupedBy;
    private String tagMac;
    private String friendKey;
    /**
     * Display label for the placemark's map, either the map name or "group - map name"; only
     * written to JSON when non-empty.
     */
    private String mapInfo;
    /**
     * Only set by fromAmenitiesPlacemark, and never serialized or shown in toString.
     */
    private double distance;
    private boolean disabled;
    private String description;

    public static Link search() {
        return new Link(Link.Kind.SEARCH);
    }

    /**
     * Requires a friend with a non-null location and map key, because setMapKey dereferences the
     * key to get its parent.
     */
    public static Link forDirectionsToFriend(Friend friend) {
        Link link = new Link();
        link.kind = Kind.DIRECTIONS;
        link.setFriendKey(friend.getKey());
        link.setMapKey(friend.getLocation().getMapKey());
        link.destination = DirectionsDestination.forFriend(friend);
        link.name = friend.getFullName();
        return link;
    }

    public static Link forDirectionsToPlacemark(Placemark placemark) {
        Link link = new Link();
        link.kind = Kind.DIRECTIONS;
        link.placemark = placemark;
        return link;
    }

    /**
     * Builds a directions link from bare identifiers, with no Placemark object attached.
     */
    public static Link forDirectionsToPlacemark(String title, String id, EditorKey mapKey) {
        Link link = new Link();
        link.kind = Kind.DIRECTIONS;
        link.setId(id);
        link.setTitle(title);
        link.setMapKey(mapKey);
        return link;
    }

    public static Link forDirectionsToPlacemarkType(Facility.Type type) {
        Link link = new Link();
        link.kind = Kind.DIRECTIONS_TO_TYPE;
        link.facilityType = type;
        return link;
    }

    public static Link forDirectionsToTag(TagBeacon tagBeacon, EditorKey appKey) {
        Link link = new Link();
        link.kind = Kind.DIRECTIONS;
        link.setMapKey(EditorKey.forMap(tagBeacon.getMapId(), appKey));
        link.tagMac = tagBeacon.getMac();
        link.destination = DirectionsDestination.forTag(tagBeacon);
        link.name = tagBeacon.getTitle();
        return link;
    }

    /**
     * The map key is optional here; when it is null, both mapKey and appKey stay null instead of
     * hitting setMapKey's dereference.
     */
    public static Link forNearestAmenitiesByType(String title, EditorKey mapKey, Facility.Type facilityType, String amenitiesCategory) {
        Link link = new Link();
        link.title = title;
        link.kind = Kind.NEAREST_AMENITY_TYPE;
        link.facilityType = facilityType;
        link.amenitiesCategory = amenitiesCategory;
        if (mapKey != null) {
            link.setMapKey(mapKey);
        }
        return link;
    }

    /**
     * Title is always the raw placemark name, while the display name falls back as the comment
     * below describes. For example, name "" with type "restroom" gives the type name, and name ""
     * with type "generic" (any case) leaves the name empty.
     */
    public static Link forPlacemark(Placemark placemark) {
        Link link = new Link();

        //<DISPLAY> if placemark.name exists name = placemark.name
        //<ELSE IF>  if placemark.type != 'GENERIC' name = placemark.typename
        //<ELSE> name = placemark.name;

        link.title = placemark.getName();
        if (!Strings.isNullOrEmpty(placemark.getName())) {
            link.setName(placemark.getName());
        } else {
            if (!placemark.getType().equalsIgnoreCase(Facility.Type.GENERIC.toString())) {
                link.setName(placemark.getTypeName());
            } else {
                link.name =  placemark.getName();
            }
        }

        link.kind = Kind.PLACEMARK;
        link.id = placemark.getKey().getId();
        link.placemark = placemark;
        // The type is uppercased with Locale.ENGLISH so that the conversion does not depend on the
        // device locale, for example the Turkish dotted i.
        link.setFacilityType(Facility.Type.fromString(placemark.getType().toUpperCase(Locale.ENGLISH)));
        link.color = placemark.getColor();
        if (placemark.getKey() != null && placemark.getKey().getParent() != null) {
            link.setMapKey(placemark.getKey().getParent());
        }
        link.disabled = placemark.isDisabled();
        return link;
    }

    /**
     * The title is stored as both title and name. The name argument becomes typeName, and
     * placemarkName becomes the description.
     */
    public static Link forPlacemarkTypeOnMap(String title, String name, EditorKey mapKey, Placemark placemark, String placemarkName, String amenitiesCategory) {
        Link link = new Link();
        link.title = title;
        link.kind = Kind.SHOW_PLACEMARK_TYPE_ON_MAP;
        link.placemark = placemark;
        link.typeName = name;
        link.setFacilityType(Facility.Type.fromString(placemark.getType().toUpperCase(Locale.ENGLISH)));
        link.name = title;
        link.color = placemark.getColor();
        link.amenitiesCategory = amenitiesCategory;
        if (mapKey != null) {
            link.setMapKey(mapKey);
        }
        link.description = placemarkName;
        return link;
    }

    /**
     * Dispatches on the result type. Any type not handled below falls back to a SEARCH link with
     * only the kind set, and the result is logged at debug level.
     */
    public static Link forSearchResult(SearchResult result) {
        if (result.getType() == SearchResult.ResultType.PLACEMARK) {
            return forPlacemark(result.getPlacemark());
        }

        if (result.getType() == SearchResult.ResultType.MAP) {
            return map(result.getMap().getName(), result.getMap().getKey());
        }

        if (result.getType() == SearchResult.ResultType.BEACONTAG) {
            return forSingleLabelList(result.getTagLabel(), result.getTagLabelId());
        }

        if (result.getType() == SearchResult.ResultType.TAG) {
            return forTag(result.getTag().getName(), result.getTag().getMac());
        }

        Link link = new Link();
        link.kind = Kind.SEARCH;
        logger.d("Unhandled search result: %s", result.toString());
        return link;
    }

    public static Link forSingleLabelList(String tagLabel, String tagLabelId) {
        Link link = new Link(Kind.BEACONTAG);
        link.name = tagLabel;
        link.id = tagLabelId;
        return link;
    }

    public static Link forTag(String title, String mac) {
        Link link = new Link();
        link.name = title;
        link.kind = Kind.ASSETBEACON;
        link.tagMac = mac;
        return link;
    }

    public static Link forTagLabelList() {
        return new Link(Kind.BEACONTAG_LIST);
    }

    public static Link forWebpage(String title, String url) {
        Link link = new Link();
        link.title = title;
        link.kind = Kind.WEBPAGE;
        link.url = Misc.getHttpsUrl(url);
        return link;
    }

    public static Link friends() {
        return new Link(Kind.FRIENDS);
    }

    public static Link friends(String inviteKey) {
        Link link = new Link(Kind.FRIENDS);
        link.setInviteKey(inviteKey);
        return link;
    }

    public static Link map(String title) {
        Link link = new Link(Kind.MAP);
        link.setTitle(title);
        return link;
    }

    public static Link map(String title, EditorKey mapKey) {
        return map(title, mapKey, null);
    }

    /**
     * mapKey must be non-null, because setMapKey reads its parent.
     */
    public static Link map(String title, EditorKey mapKey, DirectionsDestination destination) {
        Link link = new Link(Kind.MAP);
        link.setTitle(title);
        link.setMapKey(mapKey);
        link.setDestination(destination);
        return link;
    }

    public static Link profile() {
        return new Link(Kind.PROFILE);
    }

    /**
     * Stores the link to follow after the profile has been shown.
     */
    public static Link profile(Link redirectToLink) {
        Link link = new Link(Kind.PROFILE);
        link.setRedirectToLink(redirectToLink);
        return link;
    }

    public static Link triggers() {
        return new Link(Kind.TRIGGERS);
    }

    public static Link clearSearch() {
        return new Link(Kind.CLEAR_SEARCH);
    }

    public static Link showFriendOnMap(String friendKey, EditorKey mapKey) {
        Link link = new Link(Kind.SHOW_ON_MAP);
        link.setFriendKey(friendKey);
        link.setMapKey(mapKey);
        return link;
    }

    /**
     * Looks up the placemark's parent map id in mapsMap to build the label. For example, group
     * "Building A" and map "Floor 2" give "Building A - Floor 2". With no group name the label is
     * just "Floor 2". With a missing key, a missing parent or an unknown map, the label is null.
     */
    public static Link fromAmenitiesPlacemark(Placemark placemark, double distance, Map<String,MapInfo> mapsMap) {
        String mapInfo = null;
        if (placemark.getKey() != null && placemark.getKey().getParent() != null) {
            MapInfo info;
            info = mapsMap.get(placemark.getKey().getParent().getId());
            if (info != null) {
                mapInfo = info.getName();
                if (!Strings.isNullOrEmpty(info.getGroupName())) {
                    mapInfo = info.getGroupName() + " - " + info.getName();
                }
            }

        }
        return fromAmenitiesPlacemark(placemark, distance, mapInfo);
    }

    /**
     * Unlike forPlacemark, an unnamed GENERIC placemark leaves the name null, and the title is
     * never set. The placemark key and its parent must be non-null for setMapKey.
     */
    public static Link fromAmenitiesPlacemark(Placemark placemark, double distance, String mapInfo) {
        Link link = new Link();
        link.setPlacemark(placemark);

        //<DISPLAY> if placemark.name exists name = placemark.name
        //<ELSE IF>  if placemark.type != 'GENERIC' name = placemark.typename
        if (!Strings.isNullOrEmpty(placemark.getName())) {
            link.setName(placemark.getName());
        } else {
            if (!placemark.getType().equalsIgnoreCase(Facility.Type.GENERIC.toString())) {
                link.setName(placemark.getTypeName());
            }
        }

        link.color = placemark.getColor();
        link.setFacilityType(Facility.Type.fromString(placemark.getType().toUpperCase(Locale.ENGLISH)));
        link.setKind(Kind.PLACEMARK);
        link.setMapKey(placemark.getKey().getParent());
        link.setId(placemark.getKey().getId());
        link.mapInfo = mapInfo;
        link.distance = distance;
        link.disabled = placemark.isDisabled();
        return link;
    }

    /**
     * Returns null when the kind is unknown or when an IllegalArgumentException escapes parsing;
     * this includes a NumberFormatException from a bad hex color. A JSONException from a required
     * key that is missing propagates to the caller. The kind is read first because type, type_name
     * and mac are only honoured for particular kinds.
     */
    public static Link fromJSON(JSONObject json, EditorKey appKey) throws JSONException {
        Link link = new Link();
        try {
            if (json.has("id")) link.setId(json.getString("id"));

            if (json.has("kind")) {
                try {
                    link.setKind(Kind.valueOf(json.getString("kind").toUpperCase(Locale.ENGLISH)));
                } catch (IllegalArgumentException e) {
                    logger.d("Kind %s is not supported", json.getString("kind"));
                    return null;
                }
            }

            if (json.has("type")) {
                if (link.getKind() == Kind.PLACEMARK) {
                    link.setFacilityType(Facility.Type.fromString(json.getString("type").toUpperCase(Locale.ENGLISH)));
                }
            }

            if (json.has("color")) {
                // Parsed as base 16, so "ff0000" becomes 16711680. Color.WHITE is written by
                // JSONSerialize as "-1", and parseInt("-1", 16) reads it back as -1. A hex value
                // above 7fffffff overflows int and makes the whole link null.
                link.setColor(Integer.parseInt(json.getString("color"), 16));
            } else {
                link.setColor(Color.WHITE);
            }

            if (json.has("type_name")) {
                if (link.getKind() == Kind.PLACEMARK) {
                    link.setTypeName(json.getString("type_name"));
                }
            }

            if (link.getKind() == Kind.ASSETBEACON) {
                // The mac key is required for ASSETBEACON: getString throws JSONException when it
                // is absent.
                link.setTagMac(json.getString("mac"));
            }

            if (json.has("name")) link.setName(json.getString("name"));
            if (json.has("description")) link.setDescription(json.getString("description"));

            // optString returns an empty string rather than null when there is no label, so name
            // is never left null on this path.
            if (Strings.isNullOrEmpty(link.getName())) link.setName(json.optString("label"));

            if (json.has("title")) link.setTitle(json.getString("title"));

            if (json.has("is_disabled")) link.setDisabled(json.getBoolean("is_disabled"));

            if (json.has("url")) link.setUrl(json.getString("url"));

            // The legacy link key is used as the URL only when url itself is absent.
            if (json.has("link")) {
                if (!json.has("url")) link.setUrl(json.getString("link"));
            }

            if (json.has("image")) link.setImageURL(json.getString("image"));

            link.setFacility(json.optBoolean("is_facility", false));

            link.setGroupedBy(json.optString("grouped_by", null));

            // Only a non-empty map_id creates a map key. setMapKey then sets appKey to that key's
            // parent, so appKey stays null when map_id is missing.
            if (!Strings.isNullOrEmpty(json.optString("map_id"))) link.setMapKey(new EditorKey(json.getString("map_id"), appKey));

            if (json.has("map_info")) link.setMapInfo(json.getString("map_info"));
        } catch (IllegalArgumentException e) {
            logger.e("Error parsing this", e);
            return null;
        }
        return link;
    }

    /**
     * Expects link as "kind/id", so "placemark/abc" gives a PLACEMARK link with id "abc". The
     * value must contain a slash after the kind, and a missing link key throws JSONException.
     */
    public static Link fromShortJSON(JSONObject json) throws JSONException {
        Link link = new Link();
        link.setTitle(json.optString("title"));
        String format = json.getString("link");
        try {
            link.setKind(Kind.valueOf(format.split("/")[0].toUpperCase(Locale.ENGLISH)));
        } catch (IllegalArgumentException e) {
            logger.e("Invalid kind found in %s", format);
            return null;
        }

        link.setId(format.split("/")[1]);
        link.setImageURL(json.optString("image"));
        return link;
    }
    /**
     * kind must be non-null, and for PLACEMARK so must facilityType. Keys mirror fromJSON, but
     * disabled, distance, placemark, destination, friend and invite keys are not written, so they
     * reset after a round trip. Color is written in base 16 with a minus sign for negative values,
     * which parseInt accepts back.
     */
    public JSONObject JSONSerialize() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("kind", kind.toString());
        if (getKind() == Kind.PLACEMARK) json.put("type", facilityType.toString());
        json.put("color", Integer.toString(color, 16));
        json.put("type_name", typeName);
        if (kind == Kind.ASSETBEACON) json.put("mac", tagMac);
        json.put("name", name);
        json.put("description", description);
        json.put("title", title);
        json.put("url", url);
        json.put("image", imageURL);
        json.put("is_facility", facility);
        json.put("grouped_by", groupedBy);
        if (!Strings.isNullOrEmpty(mapInfo)) {
            json.put("map_info", mapInfo);
        }
        // Only the map id is written; on reading, fromJSON rebuilds the key under the appKey the
        // caller passes in.
        if (mapKey != null && !Strings.isNullOrEmpty(mapKey.getId())) json.put("map_id", mapKey.getId());

        return json;
    }


    public String getAmenitiesCategory() {
        return amenitiesCategory;
    }

    public EditorKey getAppKey() {
        return appKey;
    }

    public int getColor() {
        return color;
    }

    public String getDescription() {
        return description;
    }

    public DirectionsDestination getDestination() {
        return destination;
    }

    public double getDistance() {
        return distance;
    }

    public Facility.Type getFacilityType() {
        return facilityType;
    }

    public String getFriendKey() {
        return friendKey;
    }

    public String getGroupedBy() {
        return groupedBy;
    }

    public String getId() {
        return id;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getInviteKey() {
        return inviteKey;
    }

    public Kind getKind() {
        return kind;
    }

    public String getMapInfo() {
        return mapInfo;
    }

    public EditorKey getMapKey() {
        return mapKey;
    }

    public String getName() {
        return name;
    }

    public Placemark getPlacemark() {
        return placemark;
    }

    public Link getRedirectToLink() {
        return redirectToLink;
    }

    public String getTagMac() {
        return tagMac;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public boolean isFacility() {
        return facility;
    }

    public void setAmenitiesCategory(String amenitiesCategory) {
        this.amenitiesCategory = amenitiesCategory;
    }

    public void setAppKey(EditorKey appKey) {
        this.appKey = appKey;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDestination(DirectionsDestination destination) {
        this.destination = destination;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setFacility(boolean facility) {
        this.facility = facility;
    }

    public void setFacilityType(Facility.Type mFacilityType) {
        this.facilityType = mFacilityType;
    }

    public void setFriendKey(String friendKey) {
        this.friendKey = friendKey;
    }

    public void setGroupedBy(String groupedBy) {
        this.groupedBy = groupedBy;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageURL(String imageURL) {
        // Image URLs go through Misc.getHttpsUrl, the same normalisation that setUrl and
        // forWebpage apply.
        this.imageURL = Misc.getHttpsUrl(imageURL);
    }

    public void setInviteKey(String inviteKey) {
        this.inviteKey = inviteKey;
    }

    public void setKind(Kind kind) {
        this.kind = kind;
    }

    public void setMapInfo(String mapInfo) {
        this.mapInfo = mapInfo;
    }

    /**
     * mapKey must be non-null, because its parent is read at once. This is the only setter that
     * also changes appKey, so the app key always follows the latest map key.
     */
    public void setMapKey(EditorKey mapKey) {
        this.mapKey = mapKey;
        setAppKey(mapKey.getParent());
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlacemark(Placemark placemark) {
        this.placemark = placemark;
    }

    public void setRedirectToLink(Link redirectToLink) {
        this.redirectToLink = redirectToLink;
    }

    public void setTagMac(String tagMac) {
        this.tagMac = tagMac;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUrl(String url) {
        this.url = Misc.getHttpsUrl(url);
    }

    /**
     * super.clone is Object.clone, a shallow copy: the Placemark, redirect link, keys and
     * destination are shared with the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Leaves out color, distance, disabled and description.
     */
    @Override
    public String toString() {
        return "Link{" +
                "id='" + id + '\'' +
                ", kind=" + kind +
                ", facilityType=" + facilityType +
                ", typeName=" + typeName +
                ", name='" + name + '\'' +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", imageURL='" + imageURL + '\'' +
                ", amenitiesCategory='" + amenitiesCategory + '\'' +
                ", placemark=" + placemark +
                ", redirectToLink=" + redirectToLink +
                ", inviteKey='" + inviteKey + '\'' +
                ", appKey='" + appKey + '\'' +
                ", mapKey='" + mapKey + '\'' +
                ", destination=" + destination +
                ", isFacility=" + facility +
                ", groupedBy='" + groupedBy + '\'' +
                ", tagMac='" + tagMac + '\'' +
                ", friendKey='" + friendKey + '\'' +
                ", mapInfo=" + mapInfo +
                '}';
    }

    /**
     * Leaves kind null; callers must set a kind before calling JSONSerialize.
     */
    public Link() {}

    private Link(Kind kind) {
        this.kind = kind;
    }

    /**
     * fromJSON and fromShortJSON match these names case-insensitively by uppercasing, and
     * JSONSerialize writes them as-is. Renaming a constant therefore changes both the JSON that is
     * accepted and the JSON that is produced.
     */
    public enum Kind {
        WEBPAGE,
        PLACEMARK,
        SEARCH,
        TRIGGERS,
        NEAREST_AMENITY_TYPE,
        DIRECTIONS,
        DIRECTIONS_TO_TYPE,
        SHOW_ON_MAP,
        SHOW_PLACEMARK_TYPE_ON_MAP,
        MAP,
        FRIENDS,
        ASSETBEACON,
        BEACONTAG,
        BEACONTAG_LIST,
        PROFILE,
        CLEAR_SEARCH
    }
}
