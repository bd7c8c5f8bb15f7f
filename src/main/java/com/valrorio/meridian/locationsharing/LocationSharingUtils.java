/*
 * Converts between timestamp strings and Dates, and groups friend lists for display. parseDate
 * cuts any fraction longer than three digits down through toMillisPrecision, then parses with the
 * static UTC formatter, and formatDate writes with that same formatter. friendsByMap and
 * sortFriendsByBuilding each put friends into lists keyed by an id from the friend's location. The
 * second method also keeps friends with no usable location and sorts every list by name.
 */
package com.valrorio.meridian.locationsharing;

import com.valrorio.meridian.log.MeridianLogger;
import com.valrorio.meridian.util.Strings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class LocationSharingUtils {
    private static final MeridianLogger logger = MeridianLogger.forTag("LocationSharingUtils").andFeature(MeridianLogger.Feature.LOCATION_SHARING);
    /**
     * One shared format for both parsing and formatting: millisecond pattern, written with six
     * fraction digits, always UTC.
     */
    private final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
    static {
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
    public static boolean isNullOrEmpty(String s) {
        // Also treats the literal text "null", after trimming, as empty, so "  null " returns
        // true.
        return Strings.isNullOrEmpty(s) || "null".equals(s.trim());
    }
    public static Date parseDate(String date) {
        try {
            // On a parse failure the error is logged and null is returned, so callers must handle
            // a null Date.
            return dateFormat.parse(toMillisPrecision(date));
        } catch (ParseException e) {
            logger.e("Error parsing timestamp for a location", e);
            return null;
        }
    }
    public static String formatDate(Date date) {
        // The formatter emits three millisecond digits, and appending "000" widens them to six, so
        // ".123" becomes ".123000".
        return dateFormat.format(date) + "000";
    }

    private static String toMillisPrecision(String date) {
        // Only the last dot is treated as the start of the fraction, and a string without a dot
        // passes through unchanged.
        int dot = date.lastIndexOf('.');
        if (dot < 0) {
            return date;
        }
        int end = dot + 1;
        while (end < date.length() && Character.isDigit(date.charAt(end))) {
            end++;
        }
        // A fraction of three digits or fewer, including an empty one, needs no trimming.
        if (end - dot - 1 <= 3) {
            return date;
        }
        // Keeps the dot plus three digits and whatever follows the digit run, so "05.123456Z"
        // becomes "05.123Z".
        return date.substring(0, dot + 4) + date.substring(end);
    }

    public static Map<String, List<Friend>> friendsByMap(List<Friend> contacts) {
        Map<String, List<Friend>> friendsByMap = new HashMap<>();
        for (Friend friend : contacts) {
            // Friends who are not sharing, or who have no location or map key, are left out of the
            // result entirely.
            if (!friend.isSharing() || friend.getLocation() == null || friend.getLocation().getMapKey() == null) {
                continue;
            }
            List<Friend> arr = null;
            // Fetches the list for this map id, or creates and stores one, so later friends on the
            // same map append to it.
            if ((arr = friendsByMap.get(friend.getLocation().getMapKey().getId())) == null) {
                friendsByMap.put(friend.getLocation().getMapKey().getId(), arr = new ArrayList());
            }
            arr.add(friend);
        }
        return friendsByMap;
    }

    public static Map<String, List<Friend>> sortFriendsByBuilding(List<Friend> contacts) {
        Map<String, List<Friend>> friendsByBuilding = new HashMap<>();
        for (Friend friend : contacts) {
            // Friends with no usable location are kept under the fixed "no_location" key instead
            // of being dropped.
            if (!friend.isSharing() || friend.getLocation() == null || friend.getLocation().getMapKey() == null) {
                List<Friend> arr = null;
                if ((arr = friendsByBuilding.get("no_location")) == null) {
                    friendsByBuilding.put("no_location", arr = new ArrayList());
                }
                arr.add(friend);
            } else {
                List<Friend> arr = null;
                // Located friends are grouped by the id of their map key's parent rather than by
                // the map key's own id.
                if ((arr = friendsByBuilding.get(friend.getLocation().getMapKey().getParent().getId())) == null) {
                    friendsByBuilding.put(friend.getLocation().getMapKey().getParent().getId(), arr = new ArrayList());
                }
                arr.add(friend);
            }
        }
        for (String key : friendsByBuilding.keySet()) {
            Collections.sort(friendsByBuilding.get(key), new Comparator<Friend>() {
                public int compare(Friend f1, Friend f2) {
                    // Null names sort before all others, two null names compare as equal, and
                    // other names use case-sensitive String order.
                    if (f1.getFullName() == null && f2.getFullName() == null) {
                        return 0;
                    }
                    if (f1.getFullName() == null) {
                        return - 1;
                    }
                    if (f2.getFullName() == null) {
                        return 1;
                    }
                    return f1.getFullName().compareTo(f2.getFullName());
                }
            });
        }
        return friendsByBuilding;
    }
}
