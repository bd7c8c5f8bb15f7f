/*
 * Carries a search query string plus two flags for whoever handles the event: whether the query
 * came from voice input, and whether an empty result should still be shown on the map. Instances
 * come only from the static factories. forQuery and forQueryFromVoice leave showNoResults false,
 * while the two-argument forQuery sets it and always marks the event as not from voice. The query
 * and voice flag are final; showNoResults is set at construction and only read afterwards.
 */
package com.valrorio.meridian.maps;

import com.valrorio.meridian.maps.mapSheet.BaseEvent;

/**
 * An event describing a search query, used to help with displaying search results
 * from a custom search.
 */
public class SearchEvent extends BaseEvent
{
    private final String query;
    private final boolean fromVoice;
    /**
     * Not final because it is assigned after the chained constructor returns; it stays false
     * unless the two-argument forQuery supplies it.
     */
    private boolean showNoResults;

    private SearchEvent(String query, boolean fromVoice)
    {
        this.query = query;
        this.fromVoice = fromVoice;
    }

    /**
     * Creates a search event from some arbitrary string query.
     *
     * @param query The query from which you derived this event
     * @return The newly created event.
     */
    public static SearchEvent forQuery(String query)
    {
        // The query is stored as given, with no null or empty check, so getQuery can return null.
        return new SearchEvent(query, false);
    }

    /**
     * Creates a search event from a voice query.
     *
     * @param query The query from which you derived this event.
     * @return The newly created event.
     */
    public static SearchEvent forQueryFromVoice(String query)
    {
        return new SearchEvent(query, true);
    }

    /**
     * Returns the query from which this event is derived.
     *
     * @return The query from which this event is derived.
     */
    public String getQuery()
    {
        return query;
    }

    /**
     * Returns whether this search event is from a voice query.
     *
     * @return Whether this is from a voice query.
     */
    public boolean isFromVoice()
    {
        return fromVoice;
    }

    /**
     * Whether an empty result should be shown on the map.
     * @return {@code true} if an empty result should be shown on the map
     */
    public boolean showNoResultsOnMap()
    {
        return showNoResults;
    }

    /**
     * Creates a search event from some arbitrary string query.
     *
     * @param query The query from which you derived this event
     * @param showNoResults whether an empty result should be shown on the map
     * @return The newly created event.
     */
    public static SearchEvent forQuery(String query, boolean showNoResults)
    {
        return new SearchEvent(query, false, showNoResults);
    }

    private SearchEvent(String query, boolean fromVoice, boolean showNoResults)
    {
        // Delegating first lets the two-argument constructor assign the final fields, which may
        // only be set once, before the extra flag is added.
        this(query,fromVoice);
        this.showNoResults = showNoResults;
    }

}
