/*
 * Loads the placemarks of one map, or a single placemark, turns them into markers on background
 * tasks and hands them to the map through MapCallbacks as transactions. The request goes out once
 * the loader is visible. The first page of placemarks gets a marker task at once; later pages are
 * held and built in one task when the request completes. Each batch of markers becomes a
 * transaction that is kept back until onMarkersReady reports readiness. Four RunningStatus objects
 * track the request, marker creation, readiness and outstanding transactions, and together they
 * decide when onLoaded and onLoadFinished are reported.
 */
package com.valrorio.meridian.maps;

import android.content.Context;
import android.os.AsyncTask;

import com.valrorio.meridian.editor.EditorKey;
import com.valrorio.meridian.editor.Placemark;
import com.valrorio.meridian.internal.util.RunningStatus;
import com.valrorio.meridian.requests.MeridianJSONRequest;
import com.valrorio.meridian.requests.MeridianRequest;
import com.valrorio.meridian.requests.PlacemarkRequest;
import com.valrorio.meridian.requests.PlacemarksRequest;
import com.valrorio.meridian.util.Strings;
import com.valrorio.meridian.views.MeridianIconDrawable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Acts as page and error listener of the multi-placemark request, so onResponse, onComplete and
 * onError below are that request's entry points.
 */
class MapPlacemarkLoader implements MeridianRequest.PageListener, MeridianRequest.ErrorListener {
    private final MeridianJSONRequest request;
    /**
     * Request phase, finished after a null or empty page, after onComplete, or once a single
     * placemark arrives.
     */
    private RunningStatus requestStatus = new RunningStatus();
    /**
     * Checked by queueTransaction and dispatchTransaction to choose between sending now and
     * holding back; onMarkersReady finishes it.
     */
    private RunningStatus readyStatus = new RunningStatus(true);
    /**
     * Marker-creation phase: started by the first onPlacemarksLoaded and finished when the request
     * is done and no task is still running.
     */
    private RunningStatus loadStatus = new RunningStatus();
    /**
     * Tracks the transactions queued for loader-made markers; onLoadFinished follows its finish.
     */
    private RunningStatus transactionStatus = new RunningStatus();
    /**
     * Every placemark received, across all pages.
     */
    private CopyOnWriteArrayList<Placemark> loadedPlacemarks = new CopyOnWriteArrayList<Placemark>();
    /**
     * Placemarks from pages after the first, waiting for onComplete to build them in one task.
     */
    private CopyOnWriteArrayList<Placemark> pendingPlacemarks = new CopyOnWriteArrayList<Placemark>();
    /**
     * Markers this loader created, each carrying markerListener.
     */
    private CopyOnWriteArrayList<Marker> addedMarkers = new CopyOnWriteArrayList<Marker>();
    /**
     * Transactions held in queueTransaction until onMarkersReady; entries leave when their
     * listener reports completion, cancel or failure.
     */
    private CopyOnWriteArrayList<Transaction> pendingTransactions = new CopyOnWriteArrayList<Transaction>();
    /**
     * Tasks started and not yet delivered; an empty list is one condition for finishing the load.
     */
    private CopyOnWriteArrayList<MarkerCreationTask> runningTasks = new CopyOnWriteArrayList<MarkerCreationTask>();
    /**
     * Markers supplied from outside through applyTransaction or addMarkers2, kept apart from
     * addedMarkers.
     */
    private CopyOnWriteArrayList<Marker> visibleMarkers = new CopyOnWriteArrayList<Marker>();
    private final MapCallbacks callbacks;
    private final EditorKey mapKey;
    /**
     * The task building the held-back pages; its delivery clears pendingPlacemarks.
     */
    private MarkerCreationTask initialTask;
    private boolean visible;
    private final Context context;
    /**
     * Outside transactions held by dispatchTransaction until onMarkersReady.
     */
    private CopyOnWriteArrayList<Transaction> deferredTransactions = new CopyOnWriteArrayList<>();
    /**
     * Concurrent map because entries are written from doInBackground and read on the caller's
     * thread.
     */
    private final ConcurrentHashMap<Marker, Placemark> markerPlacemarks = new ConcurrentHashMap<Marker, Placemark>();
    /**
     * Lowered by 0.1 per task while above 1, so earlier batches get a larger marker weight: the
     * first task gets 1.9, the second 1.8, and so on down to 1.
     */
    private float weightScale = 2;

    /**
     * Builds markers off the main thread; onPostExecute hands the list back through
     * onMarkersCreated.
     */
    private class MarkerCreationTask extends AsyncTask<Placemark, Void, ArrayList<Marker>> {
        private float weight = 1;
        void setWeight(float weight) { this.weight = weight; }

        /**
         * Prefers the marker the callbacks supply. Otherwise it builds a flat marker, but only for
         * a placemark that is not hidden on the map and has a name or a type with an icon string;
         * any other placemark yields no marker. Returns null when cancelled, so nothing is
         * delivered.
         */
        protected final ArrayList<Marker> createMarkers(Placemark... params) {
            final ArrayList<Marker> ret = new ArrayList<Marker>(params.length);
            for (Placemark placemark : params) {
                if (isCancelled()) break;
                PlacemarkMarkerOptions options = PlacemarkMarkerOptions.fromPlacemark(placemark);
                // The text size comes from the map options, so supplied markers and built markers
                // share it.
                options.setTextSizeInDP(callbacks.getMapOptions().PLACEMARK_FONT_SIZE);
                Marker marker = callbacks.markerForPlacemark(placemark);
                if (marker != null) {
                    if (marker instanceof PlacemarkMarker) {
                        PlacemarkMarker placemarkMarker = (PlacemarkMarker) marker;
                        if (placemarkMarker.getPlacemarkMarkerOptions() == null) {
                            placemarkMarker.setPlacemarkMarkerOptions(options);
                        } else if (placemarkMarker.getPlacemarkMarkerOptions().getTextSize() == 12) {
                            placemarkMarker.getPlacemarkMarkerOptions().setTextSizeInDP(options.getTextSize());
                        }
                    }
                    ret.add(marker);
                } else if (!placemark.isHideOnMap() && (!Strings.isNullOrEmpty(placemark.getName()) || MeridianIconDrawable.TypeHandler.getStringForType(placemark.getType()) != null)) {
                    marker = new FlatPlacemarkMarker.Builder(context).setPlacemark(placemark).setTextSize(options.getTextSize()).build();
                    // Only markers built here get the task's weight; supplied markers keep their
                    // own.
                    marker.setWeight(weight);
                    ret.add(marker);
                }
                if (marker != null) {
                    // Recorded for supplied and built markers alike, so getPlacemark can map
                    // either kind back.
                    markerPlacemarks.put(marker, placemark);
                }
            }
            if (isCancelled()) {
                return null;
            }
            return ret;
        }

        protected void deliverMarkers(ArrayList<Marker> result) {
            if (result == null) return;
            onMarkersCreated(this, result);
        }

        @Override
        @SuppressWarnings("unchecked")
        protected ArrayList<Marker> doInBackground(Placemark[] params) {
            return createMarkers(params);
        }

        @Override
        protected void onPostExecute(ArrayList<Marker> result) {
            deliverMarkers(result);
        }
    }

    /**
     * Reports a marker's own changes straight to the map: INVALIDATE when its bounds changed,
     * UPDATE otherwise, never animated and without waiting for readiness.
     */
    private Marker.MarkerListener markerListener = new Marker.MarkerListener() {
        @Override
        public void onMarkerUpdated(Marker marker, boolean bounds) {
            Transaction transaction = new Transaction.Builder().addMarker(marker)
                    .setType(bounds ? Transaction.Type.INVALIDATE : Transaction.Type.UPDATE)
                    .setAnimated(false)
                    .build();
            callbacks.sendTransaction(transaction);
        }
    };

    /**
     * Drops the queued transactions that carry this listener. It then ends the transaction phase
     * and reports onLoadFinished once loading is done and none remain. Removing entries while
     * iterating works because the list is copy-on-write.
     */
    private void removeTransactionListener(Transaction.Listener listener) {
        for (Transaction t : pendingTransactions) {
            if (t.getListener().equals(listener)) {
                pendingTransactions.remove(t);
            }
        }
        if (loadStatus.isDone() && transactionStatus.isRunning() && pendingTransactions.size() <= 0) {
            transactionStatus.finish();
            callbacks.onLoadFinished(mapKey);
        }
    }

    /**
     * Runs on the main thread after each task. Registers and announces the new markers and queues
     * one transaction for them; every outcome of that transaction's listener leads to
     * removeTransactionListener. When the request is done and this was the last task, it reports
     * onLoaded with every added marker.
     */
    private void onMarkersCreated(MarkerCreationTask task, ArrayList<Marker> result) {
        runningTasks.remove(task);
        if (task == initialTask) {
            // The task for the placemarks held back until the request completed is done
            pendingPlacemarks.clear();
            initialTask = null;
        }
        if (result.size() > 0) {
            callbacks.onMarkersAdded(mapKey, result);
            addedMarkers.addAll(result);
            for (Marker marker : result) {
                marker.addMarkerListener(markerListener);
            }
            queueTransaction(new Transaction.Builder()
                    .addMarkers(result)
                    .setListener(new Transaction.Listener() {

                        @Override
                        public void onTransactionCanceled() {
                            removeTransactionListener(this);
                        }

                        @Override
                        public void onTransactionComplete() {
                            removeTransactionListener(this);
                        }

                        @Override
                        public void onTransactionFailed() {
                            removeTransactionListener(this);
                        }

                        @Override
                        public void onTransactionAnimationComplete() {
                        }
                    })
                    .build());
        }
        if (requestStatus.isDone() && runningTasks.size() <= 0) {
            // We've finished loading all the markers, meaning all added markers are the only markers we should have
            loadStatus.finish();
            callbacks.onLoaded(mapKey, new ArrayList<Marker>(addedMarkers));
            // With nothing queued and no transaction ever started, the transaction phase is opened
            // and closed at once so that onLoadFinished still fires.
            if (pendingTransactions.size() <= 0 && !transactionStatus.isStarted()) {
                // No transactions to wait for
                transactionStatus.start();
                transactionStatus.finish();
                callbacks.onLoadFinished(mapKey);
            }
            if (result.size() <= 0 && transactionStatus.isRunning() && pendingTransactions.size() <= 0) {
                // An empty result queued no transaction, so finish now
                transactionStatus.finish();
                callbacks.onLoadFinished(mapKey);
            }
        }
    }

    private void startMarkerTask(Placemark[] params, boolean firstTask) {
        MarkerCreationTask task = new MarkerCreationTask();
        if (firstTask) {
            initialTask = task;
        }
        // The compound assignment yields the new value, so a weightScale of 2 becomes 1.9 and 1.9
        // is the weight; once weightScale is no longer above 1, tasks get weight 1.
        task.setWeight(weightScale > 1 ? (weightScale -= 0.1f) : 1);
        runningTasks.add(task);
        task.execute(params);
    }

    /**
     * Used for the loader's own marker batches. Before readiness the transaction waits in
     * pendingTransactions. After readiness the transaction phase is started, and the transaction
     * is sent only while visible; otherwise it is neither sent nor kept.
     */
    private void queueTransaction(Transaction transaction) {
        if (transaction.getMarkers() == null || transaction.getMarkers().length <= 0) {
            return;
        }
        if (readyStatus.isDone()) {
            if (!transactionStatus.isStarted()) {
                transactionStatus.start();
            }
            if (visible) {
                callbacks.sendTransaction(transaction);
            }
        } else {
            pendingTransactions.add(transaction);
        }
    }

    /**
     * Used for transactions from outside. Unlike queueTransaction, it ignores visibility and the
     * transaction phase and holds transactions in deferredTransactions until ready.
     */
    private void dispatchTransaction(Transaction transaction) {
        if (transaction.getMarkers() == null || transaction.getMarkers().length <= 0)
            return;
        if (readyStatus.isDone()) {
            callbacks.sendTransaction(transaction);
        } else {
            deferredTransactions.add(transaction);
        }
    }

    /**
     * The request status keeps the request from being sent twice, since both the constructor and
     * setVisible call this.
     */
    private void startRequest() {
        if (!requestStatus.isStarted()) {
            requestStatus.start();
            request.sendRequest();
            callbacks.onLoadStarted(mapKey);
        }
    }

    /**
     * dispatching sets the initial visibility, which decides whether the request is sent now or on
     * the first setVisible(true). A non-null placemarkKey loads just that placemark, with the
     * key's grandparent as app key; otherwise every placemark of mapKey is loaded page by page.
     */
    MapPlacemarkLoader(Context context, EditorKey mapKey, MapCallbacks callbacks, boolean dispatching, EditorKey placemarkKey) {
        this.callbacks = callbacks;
        this.mapKey = mapKey;
        this.context = context;
        this.visible = dispatching;
        if (placemarkKey != null) {
            request = new PlacemarkRequest.Builder()
                    .setPlacemarkID(placemarkKey.getId())
                    .setAppKey(placemarkKey.getParent().getParent())
                    .setErrorListener(this)
                    .setListener(new MeridianRequest.Listener() {
                        // This request has no page callbacks, so its one result is wrapped in a
                        // list and the request is marked done before loading. A null result is
                        // passed on as null, which onPlacemarksLoaded treats as the end of data.
                        private void onPlacemarkLoaded(Placemark placemark) {
                            if (placemark == null) {
                                onPlacemarksLoaded(null);
                            } else {
                                ArrayList<Placemark> placemarks = new ArrayList<Placemark>();
                                placemarks.add(placemark);
                                requestStatus.finish();
                                onPlacemarksLoaded(placemarks);
                            }
                        }

                        @Override
                        public void onResponse(Object response) {
                            onPlacemarkLoaded((Placemark) response);
                        }
                    }).build();
        } else {
            request = new PlacemarksRequest.Builder()
                    .setMapKey(mapKey)
                    .setListener(this)
                    .setErrorListener(this)
                    .build();
        }
        if (visible) {
            startRequest();
        }
    }

    /**
     * Null for markers never created or already removed.
     */
    Placemark getPlacemark(Marker marker) {
        if (markerPlacemarks == null) {
            return null;
        } else {
            return markerPlacemarks.get(marker);
        }
    }

    /**
     * Cancels only the phases still running and calls onCancelled once if any of them was.
     */
    void cancelAll() {
        boolean cancelled = false;
        if (requestStatus.isRunning()) {
            request.cancel();
            requestStatus.cancel();
            cancelled = true;
        }
        if (loadStatus.isRunning()) {
            for (MarkerCreationTask task : runningTasks) {
                task.cancel(true);
            }
            runningTasks.clear();
            loadStatus.cancel();
            cancelled = true;
        }
        if (transactionStatus.isRunning()) {
            transactionStatus.cancel();
            pendingTransactions.clear();
            cancelled = true;
        }
        if (cancelled && callbacks != null) {
            callbacks.onCancelled(mapKey);
        }
    }

    /**
     * Applies a transaction from outside. REMOVE detaches the listener and drops the marker from
     * both lists and from the placemark map. Any other type adopts only markers not yet tracked,
     * so a marker never gets the listener twice. The transaction then goes through
     * dispatchTransaction.
     */
    void applyTransaction(Transaction transaction) {
        if (transaction.getMarkers() == null || transaction.getMarkers().length <= 0) {
            return;
        }
        for (Marker marker : transaction.getMarkers()) {
            if (transaction.getType() == Transaction.Type.REMOVE) {
                if (visibleMarkers.contains(marker)) {
                    marker.removeMarkerListener(markerListener);
                    visibleMarkers.remove(marker);
                }
                if (addedMarkers.contains(marker)) {
                    marker.removeMarkerListener(markerListener);
                    addedMarkers.remove(marker);
                }
                markerPlacemarks.remove(marker);
            } else {
                if (!visibleMarkers.contains(marker) && !addedMarkers.contains(marker)) {
                    visibleMarkers.add(marker);
                    marker.addMarkerListener(markerListener);
                }
            }
        }
        dispatchTransaction(transaction);
    }

    /**
     * Adopts outside markers and sends an UPDATE listing the whole visible list, not only the new
     * markers.
     */
    void addMarkers2(Collection<Marker> newMarkers) {
        if (newMarkers.size() <= 0) {
            return;
        }
        visibleMarkers.addAll(newMarkers);
        for (Marker marker : newMarkers) {
            marker.addMarkerListener(markerListener);
        }
        dispatchTransaction(new Transaction.Builder()
                .setType(Transaction.Type.UPDATE)
                .addMarkers(visibleMarkers)
                .build());
    }

    /**
     * Showing the loader starts the request if it has not been sent. Once loading is done, all
     * loader-made markers are re-sent, as UPDATE when shown or REMOVE when hidden; before that,
     * visibility only affects transactions queued later.
     */
    void setVisible(boolean visible) {
        this.visible = visible;
        if (visible) {
            startRequest();
        }
        if (loadStatus.isDone()) {
            if (addedMarkers.size() > 0) {
                callbacks.sendTransaction(new Transaction.Builder()
                        .addMarkers(addedMarkers)
                        .setType(visible ? Transaction.Type.UPDATE : Transaction.Type.REMOVE)
                        .build());
            }
        }
    }

    /**
     * Cancels tasks, detaches listeners, and empties every list and the placemark map, then calls
     * onReset. The status objects and the request are left as they are.
     */
    void reset() {
        for (MarkerCreationTask task : runningTasks) {
            task.cancel(true);
        }
        runningTasks.clear();
        loadedPlacemarks.clear();
        pendingPlacemarks.clear();
        for (Marker marker : addedMarkers) {
            marker.removeMarkerListener(markerListener);
        }
        addedMarkers.clear();
        for (Marker marker : visibleMarkers) {
            marker.removeMarkerListener(markerListener);
        }
        visibleMarkers.clear();
        markerPlacemarks.clear();
        callbacks.onReset();
        pendingTransactions.clear();
        initialTask = null;
    }

    @Override
    public void onComplete() {
        // Pages after the first were held in pendingPlacemarks and are built now in one task
        // marked as initial. For pages of 50, 50 and 20, the first 50 started a task at once and
        // the other 70 go into this one.
        if (pendingPlacemarks.size() > 0) {
            Placemark[] placemarktemp = new Placemark[pendingPlacemarks.size()];
            startMarkerTask(pendingPlacemarks.toArray(placemarktemp), true);
        }
        // Marking the request done lets onMarkersCreated finish the load once the task list is
        // empty.
        requestStatus.finish();
    }

    @Override
    public void onError(Throwable error) {
        // Only the request is marked failed; the marker and transaction phases are left as they
        // are.
        requestStatus.error(error);
        callbacks.onLoadError(mapKey, error);
    }

    @Override
    public void onResponse(Object response) {
        // Each page of the multi-placemark request arrives here as a list.
        onPlacemarksLoaded((List<Placemark>) response);
    }

    /**
     * Sends one REMOVE for all outside markers, then forgets them.
     */
    void removeVisibleMarkers() {
        if (visibleMarkers.size() > 0) {
            callbacks.sendTransaction(new Transaction.Builder()
                    .setType(Transaction.Type.REMOVE)
                    .addMarkers(visibleMarkers)
                    .build());
            visibleMarkers.clear();
        }
    }

    /**
     * The getters return copies, so callers cannot change the loader's lists.
     */
    List<Marker> getAddedMarkers() {
        return new ArrayList<Marker>(addedMarkers);
    }

    List<Placemark> getLoadedPlacemarks() {
        return new ArrayList<Placemark>(loadedPlacemarks);
    }

    List<Marker> getVisibleMarkers() {
        return new ArrayList<Marker>(visibleMarkers);
    }

    /**
     * Marks the map ready and sends the outside transactions held so far. When visible and the
     * phase never started, it sends the queued batches and starts the phase; queued entries stay
     * until their listeners report back. It reports onLoadFinished if the phase is already done,
     * or at once when hidden.
     */
    void onMarkersReady() {
        readyStatus.finish();
        for (Transaction t : deferredTransactions) {
            callbacks.sendTransaction(t);
        }
        deferredTransactions.clear();
        if (visible) {
            if (!transactionStatus.isStarted()) {
                for (Transaction transaction : pendingTransactions) {
                    callbacks.sendTransaction(transaction);
                }
                transactionStatus.start();
            }
            if (transactionStatus.isDone()) {
                callbacks.onLoadFinished(mapKey);
            }
        } else {
            callbacks.onLoadFinished(mapKey);
        }
    }

    /**
     * A null or empty list means no more data. The request is marked done, and if no task is
     * running, loading finishes here, because no task delivery is left to finish it.
     */
    public void onPlacemarksLoaded(List<Placemark> placemarks) {
        if (!loadStatus.isStarted()) {
            loadStatus.start();
        }
        // The first page gets its markers right away; later pages wait until the request completes
        if (placemarks != null && placemarks.size() > 0) {
            // Only the first non-empty page starts a task right away.
            if (loadedPlacemarks.size() == 0) {
                loadedPlacemarks.addAll(placemarks);
                startMarkerTask(placemarks.toArray(new Placemark[placemarks.size()]), false);
            } else {
                loadedPlacemarks.addAll(placemarks);
                pendingPlacemarks.addAll(placemarks);
            }
        } else {
            requestStatus.finish();
            if (runningTasks.size() <= 0) {
                loadStatus.finish();
                callbacks.onLoaded(mapKey, new ArrayList<Marker>(addedMarkers));
                if (!transactionStatus.isStarted()) {
                    transactionStatus.start();
                    transactionStatus.finish();
                }
                // Check if markersready happened and that transactions are finished.
                // If either of them are not finished, we are not done.
                if (readyStatus.isDone() && transactionStatus.isDone()) {
                    callbacks.onLoadFinished(mapKey);
                }
            }
        }
    }

    /**
     * Hooks the loader calls on its owner. markerForPlacemark may return null, in which case the
     * loader builds its own marker; sendTransaction receives every transaction bound for the map.
     */
    interface MapCallbacks {
        void onMarkersAdded(EditorKey loaderKey, List<Marker> markers);
        void sendTransaction(Transaction transaction);
        Marker markerForPlacemark(Placemark placemark);
        void onLoaded(EditorKey loaderKey, List<Marker> markers);
        void onLoadFinished(EditorKey loaderKey);
        void onLoadError(EditorKey loaderKey, Throwable error);
        void onCancelled(EditorKey loaderKey);
        void onLoadStarted(EditorKey loaderKey);
        MapOptions getMapOptions();
        void onReset();
    }
}
