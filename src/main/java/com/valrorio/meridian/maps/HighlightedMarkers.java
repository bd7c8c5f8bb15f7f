package com.valrorio.meridian.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A container for maximizing collision behavior for markers while they are highlighted. This allows
 * markers to still perform collision operations, retaining icons and clustering, while the user
 * performs some action. The marker it returns should be placed (temporarily) in the map collection
 * in its stead. I.e., if it receives an onTap event, calling {@link #markerForHighlightedMarker}
 * with the tapped marker will return the underlying marker.
 */
public class HighlightedMarkers extends Marker {
    /**
     * Holds MarkerEntry objects. clusterEntries is copy-on-write because buildTransactions removes
     * from it while iterating over it.
     */
    private ArrayList highlightedEntries = new ArrayList();
    private CopyOnWriteArrayList clusterEntries = new CopyOnWriteArrayList();

    private long lastUpdateTime;

    ArrayList getHighlightedEntries() {
        return highlightedEntries;
    }

    @Override
    public boolean canBeSelected() {
        return false;
    }

    /**
     * See if a marker is being highlighted.
     *
     * @param marker The marker to test.
     *
     * @return Whether this marker is highlighted in the current scope.
     */
    public boolean containsHighlightedMarker(Marker marker) {
        for (Object o : this.highlightedEntries) {
            MarkerEntry entry = (MarkerEntry) o;
            if (entry.highlightedMarker == marker) return true;
        }
        return false;
    }

    /**
     * See if a marker is contained within the highlight scope.
     *
     * @param marker The marker to test.
     *
     * @return Whether this marker is present in the current scope.
     */
    public boolean containsMarker(Marker marker) {
        for (Object o : this.highlightedEntries) {
            MarkerEntry entry = (MarkerEntry) o;
            if (entry.marker == marker) return true;
        }
        return false;
    }

    /**
     * Rebuilds clusters from a collision log. It returns two transactions, updates first and
     * removes second: clusters missing from the log are removed, new ones are added, and markers
     * freed from a cluster are shown again.
     */
    ArrayList buildTransactions(Context context, String json) {
        // Changes are animated for 400 ms only when more than 125 ms have passed since
        // lastUpdateTime, which is set at construction. Example: a call 100 ms after creation gets
        // no animation.
        long animationDuration = SystemClock.uptimeMillis() - lastUpdateTime > 125 ? 400 : 0;
        Transaction.Builder updateBuilder = new Transaction.Builder().setAnimationDuration(animationDuration).setType(Transaction.Type.UPDATE);
        Transaction.Builder removeBuilder = new Transaction.Builder().setAnimationDuration(200).setType(Transaction.Type.REMOVE);
        ArrayList removeMarkers = new ArrayList();
        ArrayList results = new ArrayList();
        CopyOnWriteArrayList receivedClusters = new CopyOnWriteArrayList();

        // Expects {"log":[{"collisionSets":[{"ids":[int,...]}]}]}. Malformed input stops parsing,
        // and sets read before the error are still used.
        try {
            JSONObject jObject = new JSONObject(json);
            JSONArray jArray = jObject.getJSONArray("log");
            for (int j = 0; j < jArray.length(); j++) {
                JSONArray jCollisionSets = jArray.getJSONObject(j).getJSONArray("collisionSets");
                for (int k = 0; k < jCollisionSets.length(); k++) {
                    ArrayList ids = new ArrayList();
                    JSONArray cArray = jCollisionSets.getJSONObject(k).getJSONArray("ids");
                    for (int l = 0; l < cArray.length(); l++) {
                        int id = cArray.getInt(l);
                        ids.add(id);
                    }
                    receivedClusters.add(ids);
                }
            }
        } catch (JSONException ignored) { }

        // Clear out clusters not present in new log
        outerloop:
        for (ClusterEntry entry : (CopyOnWriteArrayList<ClusterEntry>) clusterEntries) {
            for (ArrayList markerSet : (CopyOnWriteArrayList<ArrayList>) receivedClusters) {
                // Clusters match only when their ids are equal and in the same order. A matched
                // set is removed from receivedClusters so that only new sets remain for the loop
                // below.
                if (entry.markerIds.equals(markerSet)) {
                    receivedClusters.remove(markerSet);
                    continue outerloop;
                }
            }
            removeBuilder.addMarker(entry.clusteredMarker);
            // Members of a dropped cluster are queued to become visible again, unless a new
            // cluster below takes them back.
            removeMarkers.addAll(entry.clusteredMarker.getClusteredMarkers());
            clusterEntries.remove(entry);
        }

        // Add new clusters
        for (ArrayList markerSet : (CopyOnWriteArrayList<ArrayList>) receivedClusters) {
            int blankCount = 0;
            ArrayList marksInCluster = new ArrayList();
            float posXAvg = 0f;
            float posYAvg = 0f;
            markerloop:
            for (Object m : markerSet) {
                int id = (int) m;
                for (MarkerEntry entry : (ArrayList<MarkerEntry>) highlightedEntries) {
                    Marker marker = entry.highlightedMarker;
                    if (marker.getId() == id) {
                        // Cluster members are hidden; the clustered marker stands in for them.
                        marker.setAlpha(0);
                        updateBuilder.addMarker(marker);
                        posXAvg += marker.getPosition()[0];
                        posYAvg += marker.getPosition()[1];
                        marksInCluster.add(marker);
                        removeMarkers.remove(marker);
                        continue markerloop;
                    }
                }
                // Ids with no matching highlighted marker are counted so the average below leaves
                // them out.
                blankCount++;
            }

            if (marksInCluster.isEmpty()) continue;

            // Average position of the markers that were found
            posXAvg = posXAvg / (markerSet.size() - blankCount);
            posYAvg = posYAvg / (markerSet.size() - blankCount);

            ClusteredMarker clusteredMarker = new ClusteredMarker.Builder(context, this, marksInCluster).setPosition(posXAvg, posYAvg).build();
            updateBuilder.addMarker(clusteredMarker);
            clusterEntries.add(new ClusterEntry(clusteredMarker, markerSet));
        }

        // Markers of removed clusters get reset to full alpha
        for (Marker m : (ArrayList<Marker>) removeMarkers) {
            // Restores full alpha, not the alpha saved in the entry.
            m.setAlpha(1);
            updateBuilder.addMarker(m);
        }

        results.add(updateBuilder.build());
        results.add(removeBuilder.build());
        return results;
    }

    void replaceHighlightedMarker(Marker newMarker, Marker oldMarker) {
        for (MarkerEntry entry : (ArrayList<MarkerEntry>) highlightedEntries) {
            if (entry.marker == oldMarker) entry.highlightedMarker = newMarker;
        }
    }

    ArrayList buildClearTransactions() {
        Transaction.Builder updateBuilder = new Transaction.Builder().setAnimationDuration(0).setType(Transaction.Type.UPDATE);
        Transaction.Builder removeBuilder = new Transaction.Builder().setAnimationDuration(0).setType(Transaction.Type.REMOVE);
        ArrayList results = new ArrayList();

        for (ClusterEntry entry : (CopyOnWriteArrayList<ClusterEntry>) clusterEntries) {
            removeBuilder.addMarker(entry.clusteredMarker);
        }

        for (MarkerEntry entry : (ArrayList<MarkerEntry>) highlightedEntries) {
            removeBuilder.addMarker(entry.highlightedMarker);
            Marker m = entry.marker;
            m.setAlpha(entry.alpha);
            updateBuilder.addMarker(m);
        }

        results.add(updateBuilder.build());
        results.add(removeBuilder.build());
        return results;
    }

    @Override
    public Bitmap getBitmap() {
        // This container draws nothing itself.
        return null;
    }

    /**
     * Retrieve the mapped marker for an underlying marker.
     *
     * @param marker The underlying marker to test.
     *
     * @return The underlying marker's mapped cluster marker, or null
     */
    public Marker markerForHighlightedMarker(Marker marker) {
        for (Object o : this.highlightedEntries) {
            MarkerEntry entry = (MarkerEntry) o;
            if (entry.highlightedMarker == marker) return entry.marker;
        }
        return null;
    }

    private HighlightedMarkers(ArrayList namedSpotMarkers) {
        this(namedSpotMarkers, null);
    }

    private HighlightedMarkers(ArrayList namedSpotMarkers, MarkerListener listener) {
        super(-1, -1, 0, 0, 1);
        for (Object obj : namedSpotMarkers) {
            this.highlightedEntries.add(new MarkerEntry((Marker) obj, null));
        }
        this.setListener(listener);
        this.setShowsCallout(false);
        this.setCollisionCondition(CollisionType.MATCHING_WEIGHT);
        lastUpdateTime = SystemClock.uptimeMillis();
    }

    class MarkerEntry {
        private Marker marker;
        private Marker highlightedMarker;
        private float alpha;

        MarkerEntry(Marker marker, Marker highlightedMarker) {
            this.marker = marker;
            this.highlightedMarker = highlightedMarker;
            // The alpha is captured now so buildClearTransactions can restore it.
            this.alpha = marker.getAlpha();
        }

        Marker getHighlightedMarker() {
            return highlightedMarker;
        }

        Marker getMarker() {
            return marker;
        }

        float getAlpha() {
            return alpha;
        }
    }

    class ClusterEntry {
        private ClusteredMarker clusteredMarker;
        private ArrayList markerIds;

        ClusterEntry(ClusteredMarker clusteredMarker, ArrayList markerIds) {
            this.clusteredMarker = clusteredMarker;
            this.markerIds = markerIds;
        }
    }

    /**
     * A builder class to facilitate creation of an {@link HighlightedMarkers} instance.
     */
    public static class Builder {
        private ArrayList markersToHighlight;

        /**
         * Create a new builder instance for this class.
         * @param markersToHighlight A list of the markers to contain within the underlying structure.
         */
        @SuppressWarnings("unused")
        public Builder(ArrayList<Marker> markersToHighlight) {
            if (markersToHighlight == null) throw new UnsupportedOperationException("Must pass a non-null markersToHighlight object to HighlightMarkersBuilder()");
            this.markersToHighlight = markersToHighlight;
        }

        /**
         * Build a {@link HighlightedMarkers} instance from this builder.
         *
         * @return The freshly-minted marker.
         */
        public HighlightedMarkers build() {
            return new HighlightedMarkers(this.markersToHighlight);
        }

        /**
         * Describe the markers to highlight.
         *
         * @param markersToHighlight A list of the markers to contain within the underlying structure.
         *
         * @return The builder, to facilitate chaining.
         */
        @SuppressWarnings("unused")
        public Builder setHighlightedMarkers(ArrayList<Marker> markersToHighlight) {
            this.markersToHighlight = markersToHighlight;
            return this;
        }
    }
}
