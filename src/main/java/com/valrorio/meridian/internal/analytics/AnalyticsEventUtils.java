/*
 * Static helpers that forward app analytics events to MeridianAnalytics.event, most supplying a
 * category name from MeridianAnalytics.Type, and that also time three kinds of session. A start
 * event stores the current time in a static field. If a start was seen, the matching end event
 * logs the elapsed whole minutes through logSessionEvent before the end event itself is logged.
 * postGA4AnalyticsRequest sends a JSON payload through the shared Volley request queue and clears
 * MeridianAnalytics.pendingEvents once a response parses.
 */
package com.valrorio.meridian.internal.analytics;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.valrorio.meridian.Meridian;
import com.valrorio.meridian.util.Strings;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsEventUtils {
    /**
     * Start times for the three timed sessions. Each stays null until its start event and is never
     * reset, so an end event with no new start measures from the last one.
     */
    private static Long appOpenMillis;
    private static Long triggerStartMillis;
    private static Long directionsStartMillis;

    /**
     * app_opened starts the session clock and app_backgrounded ends it; other names are only
     * forwarded.
     */
    public static void logLifeCycleEvent(String eventName, String category, String paramName, String paramValue){

        if(eventName!=null && !Strings.isNullOrEmpty(eventName)){
            if(eventName.equals("app_opened")){
                appOpenMillis = System.currentTimeMillis();
            }

            if(eventName.equals("app_backgrounded")){
                if(appOpenMillis!=null) {
                    long endTime = System.currentTimeMillis();
                    // Integer division truncates to whole minutes: opened at 1,000,000 ms and
                    // backgrounded at 1,185,000 ms gives 185,000 / 60000 = 3.
                    long appSessionTime = (endTime - appOpenMillis) / 60000;
                    logSessionEvent("total_session_ended","total_session_time", Long.toString(appSessionTime));
                }
            }

        }

        // Runs on every call, including a null or empty eventName; for those only the timing above
        // is skipped.
        MeridianAnalytics.event(eventName, MeridianAnalytics.Type.APPLICATION.getCategoryName(),null, category, paramName, paramValue);
        }

    public static void logMapEvent(String eventName, String category, String mapName){
        // Uses the caller's category rather than a Type, with the map name under the map_id
        // parameter.
        MeridianAnalytics.event(eventName, category, "map_id", mapName);

    }

    public static void logUserEngagementEvent(String eventName, String contentType){
        MeridianAnalytics.event(eventName, MeridianAnalytics.Type.ENGAGEMENT.getCategoryName(), contentType);
    }

    public static void logMobilePrimingEvent(String eventName, String action){
        MeridianAnalytics.event(eventName, MeridianAnalytics.Type.MOBILEPRIMING.getCategoryName(), action);
    }

    public static void logScreenEvent(String eventName, String paramName, String paramValue){
        MeridianAnalytics.event(eventName, MeridianAnalytics.Type.SCREENVIEW.getCategoryName(), paramName, paramValue);
    }

    public static void logCustomEvent(String eventName, String category){
        if(eventName!=null && !Strings.isNullOrEmpty(eventName)){
           // Delegates to the four-argument form with an empty parameter name and value.
           logCustomEvent(eventName, category, "","");
        }
    }

    public static void logCustomEvent(String eventName, String category, String paramName, String paramValue){
        if(eventName!=null && !Strings.isNullOrEmpty(eventName)){
            MeridianAnalytics.event(eventName, category, paramName, paramValue);
        }
    }

    /**
     * Shared by the three session timers, always with the SESSION category.
     */
    public static void logSessionEvent(String eventName, String paramName, String paramValue){
        MeridianAnalytics.event(eventName, MeridianAnalytics.Type.SESSION.getCategoryName(), paramName, paramValue);
    }

    public static void logSearchEvent(String eventName, String value){
        MeridianAnalytics.event(eventName, MeridianAnalytics.Type.SEARCH.getCategoryName(), "search_term", value);

    }

    /**
     * trigger_start and trigger_end time a trigger session the same way the app session is timed.
     */
    public static void logTriggersEvent(String eventName){
        if(eventName!=null && !Strings.isNullOrEmpty(eventName)){
            if(eventName.equals("trigger_start")){
                triggerStartMillis = System.currentTimeMillis();
            }

            if(eventName.equals("trigger_end")){
                if(triggerStartMillis!=null) {
                    long endTime = System.currentTimeMillis();
                    long triggerSessionTime = (endTime - triggerStartMillis) / 60000;
                    logSessionEvent("trigger_session_ended","trigger_session_time", Long.toString(triggerSessionTime));
                }
            }

        }

        // Logged after any session event, so trigger_session_ended comes before trigger_end
        // itself; null or empty names still reach this call.
        MeridianAnalytics.event(eventName, MeridianAnalytics.Type.TRIGGERS.getCategoryName());

    }

    public static void logTabBarPressedUserEngagementEvent(String eventName, String name) {
        MeridianAnalytics.event(eventName, MeridianAnalytics.Type.ENGAGEMENT.getCategoryName(), name);
    }

    public static void logAnnotationTappedUserEngagementEvent(String eventName, String label, String name, String value) {
        MeridianAnalytics.event(eventName, MeridianAnalytics.Type.ANNOTATION.getCategoryName(), null, label, name, value);
    }

    public static void logDirectionsEvent(String eventName, String action){
        // This timer is keyed on action, the strings Directions Start and Directions End, not on
        // eventName.
        if(action!=null && !Strings.isNullOrEmpty(action)){
            if(action.equals("Directions Start")){
                directionsStartMillis = System.currentTimeMillis();
            }

            if(action.equals("Directions End")){
                if(directionsStartMillis!=null) {
                    long endTime = System.currentTimeMillis();
                    long directionsSessionTime = (endTime - directionsStartMillis) / 60000;
                    logSessionEvent("direction_session_ended", "direction_session_time", Long.toString(directionsSessionTime));
                }
            }

        }

        MeridianAnalytics.event(eventName, MeridianAnalytics.Type.DIRECTIONS.getCategoryName(), action);

    }

    public static void logLocationSharingEvent(String eventName) {
        MeridianAnalytics.event(eventName, MeridianAnalytics.Type.LOCATIONSHARING.getCategoryName());
    }

    public static void postGA4AnalyticsRequest(final JSONObject json) {

        String url = "https://www.google-analytics.com/mp/collect?api_secret=YOUR_API_SECRET&firebase_app_id=YOUR_FIREBASE_APP_ID";
        // With a non-null json body, this Volley constructor sends the request as a POST.
        JsonObjectRequest jsonRequest = new JsonObjectRequest(
                url, json,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        // The parsed body is not inspected; any response that parses clears every
                        // pending event.
                        clearPendingEvents((JSONObject)response);
                    }

                    void clearPendingEvents(JSONObject response)
                    {
                        MeridianAnalytics.pendingEvents.clear();
                    }


                },
                new Response.ErrorListener() {
                    // Failures do nothing, so pendingEvents is left as it was.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }


        ) {
            @Override
            protected Response parseNetworkResponse(NetworkResponse response) {
                try {
                    // Decodes the body with the charset named in the response headers, falling
                    // back to PROTOCOL_CHARSET when none is given.
                    String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
                    // An empty body is treated as an empty JSON object
                    JSONObject jobj = new JSONObject();
                    // A non-empty body must be a JSON object, otherwise JSONException turns it
                    // into a ParseError.
                    if (!Strings.isNullOrEmpty(jsonString))
                        jobj = new JSONObject(jsonString);
                    return Response.success(jobj, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    // Parse failures go to the error listener, so pending events are not cleared.
                    return Response.error(new ParseError(e));
                } catch (JSONException je) {
                    return Response.error(new ParseError(je));
                }

            }
        };
        // Only enqueues the request; the method returns at once and the listeners run when the
        // queue completes it.
        Meridian.getShared().getRequestQueue().add(jsonRequest);
    }
}
