/*
 * Wraps one search hit parsed from JSON as either a placemark, an asset tag, a map or a bare tag
 * label. fromJSONObject reads the "kind" attribute and fills one matching field, and getType later
 * reports the kind by checking which field is set. The constructor is private, so the factory is
 * the only way to get an instance, and it returns null when the kind is missing or unhandled.
 */
package com.valrorio.meridian.search;

import com.valrorio.meridian.editor.EditorKey;
import com.valrorio.meridian.editor.Placemark;
import com.valrorio.meridian.log.MeridianLogger;
import com.valrorio.meridian.maps.MapInfo;
import com.valrorio.meridian.tags.TagBeacon;
import com.valrorio.meridian.util.Strings;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Normalizes search results into a single class.
 */
public class SearchResult implements Serializable{
    private static final MeridianLogger logger = MeridianLogger.forTag("SearchResult").andFeature(MeridianLogger.Feature.SEARCH);
    /**
     * BEACONTAG is reported when only the label text is set, and NONE when nothing was filled in.
     */
    public enum ResultType {
        PLACEMARK,
        BEACONTAG,
        TAG,
        MAP,
        NONE
    }

    private Placemark placemark;
    private TagBeacon tag;
    private MapInfo map;
    private String tagLabel;
    private String tagLabelId;

    private SearchResult() {

    }

    public MapInfo getMap() { return map; }
    public Placemark getPlacemark() { return placemark; }
    public TagBeacon getTag() { return tag; }
    public String getTagLabel() {return tagLabel;}

    public String getTagLabelId() {
        return tagLabelId;
    }

    /**
     * Fields are checked in a fixed order. A "beacontag" record without "name" leaves tagLabel
     * empty through optString, so it reports NONE even if tagLabelId was read.
     */
    public ResultType getType() {
        if (placemark != null) {
            return ResultType.PLACEMARK;
        } else if (tag != null) {
            return ResultType.TAG;
        } else if (map != null) {
            return ResultType.MAP;
        } else if (!Strings.isNullOrEmpty(tagLabel)) {
            return ResultType.BEACONTAG;
        } else {
            return ResultType.NONE;
        }
    }

    /**
     * The key must be non-null for the "placemark" and "map" kinds. For "assetbeacon",
     * TagBeacon.fromJSON returns null when "mac" is absent, which still yields a result whose type
     * is NONE rather than a null result.
     */
    public static SearchResult fromJSONObject(JSONObject json, EditorKey key) throws JSONException {
        SearchResult result = new SearchResult();
        //see if the object has a kind attribute
        if (json.has("kind") && !json.isNull("kind")) {
            String kind = json.getString("kind");

            switch(kind) {
                case "placemark":
                    result.placemark = Placemark.fromJSONObject(json, key.getId());
                    break;
                case "assetbeacon":
                    result.tag = TagBeacon.fromJSON(json);
                    break;
                case "map":
                    result.map = MapInfo.fromJSONObject(json, key);
                    break;
                case "beacontag":
                    result.tagLabel = json.optString("name");
                    result.tagLabelId = json.optString("id");
                    break;
                default:
                    // Unknown kinds are logged at debug level and dropped, so callers must handle
                    // a null return.
                    logger.d("Search received unhandled kind:" + kind);
                    return null;
            }
            return result;
        }
        return null;
    }
}
