/*
 * Streams near real time tag positions from a gRPC tracking service to registered listeners. The
 * Builder collects subscriptions, all tied to one location key, and startUpdatingTags opens a
 * channel, sends one-off getAllAssets snapshots for map and app subscriptions, and opens one
 * trackAssets stream that carries every subscription as an asset request. Incoming batches are
 * merged into a shared beacons list under its lock, and each listener receives that batch's
 * updated and removed beacons. The stopping flag marks deliberate cancellations so the error they
 * cause is not logged. The static getAllAssetsAsync does a separate one-shot fetch on its own
 * channel.
 */
package com.valrorio.meridian.tags;

import com.valrorio.io.grpc.Context;
import com.valrorio.io.grpc.ManagedChannel;
import com.valrorio.io.grpc.ManagedChannelBuilder;
import com.valrorio.io.grpc.Metadata;
import com.valrorio.io.grpc.stub.MetadataUtils;
import com.valrorio.io.grpc.stub.StreamObserver;
import com.valrorio.meridian.Meridian;
import com.valrorio.meridian.editor.EditorKey;
import com.valrorio.meridian.grpccode.TrackingGrpc;
import com.valrorio.meridian.grpccode.trackProto;
import com.valrorio.meridian.internal.util.Sku;
import com.valrorio.meridian.log.MeridianLogger;
import com.valrorio.meridian.requests.MeridianRequest;
import com.valrorio.meridian.requests.TagsRequest;
import com.valrorio.meridian.util.Strings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * TagStream provides near real time
 * updates about beacons (tags) based on the
 * various subscribed items specified via the {@link Builder}.
 *
 * For example:
 * <code>
 *
 *         new TagStream.Builder()
 *                  .addMapKey(mapKey)
 *                  .addZone(group1, zoneKey1)
 *                  .addZone(group1, zoneKey2)
 *                  .addZone(group1, zoneKey3)
 *                  .addZone(group2, zoneKey4)
 *                  .addZone(group2, zoneKey5)
 *                  .addZone(group2, zoneKey6)
 *                  .setListener(this)
 *                  .build();
 * </code>
 *
 * tells the builder to create an instance of tag stream
 * that streams tag changes within the specified precise locations
 * and provides updates about tag movement to the listener specified.
 *
 */
public class TagStream {
    private static final MeridianLogger logger = MeridianLogger.forTag("TagStream").andFeature(MeridianLogger.Feature.TAGS);
    
    /**
     * Tags currently known to this stream, matched through TagBeacon equality via indexOf; stream
     * callbacks change it only while synchronized on the list itself.
     */
    private final List<TagBeacon> beacons = new ArrayList<>();
    /**
     * Fixed at construction and read again on every startTracking, so a restart resends the same
     * requests.
     */
    private final ArrayList<Subscription> subscriptions = new ArrayList<>();
    private final ArrayList<Listener> listeners = new ArrayList<>();
    private final EditorKey appKey;
    /**
     * Set to true just before a deliberate cancel so that onError treats the next error as
     * expected; onError then resets it to false.
     */
    private boolean stopping;
    /**
     * Null whenever no stream is open; stopUpdatingTags and dispose test it to decide whether
     * there is anything to tear down.
     */
    private ManagedChannel channel = null;
    /**
     * Wraps the trackAssets call so that cancel(null) ends that stream.
     */
    private Context.CancellableContext cancellationContext;
    
    /**
     * Calling this again restarts tracking, because any existing channel is closed first, so
     * repeated starts leave one live trackAssets stream.
     */
    private void startTracking() {
        try {
            // The old stream is cancelled with stopping set, so the error its cancellation raises
            // is not logged, and its channel is shut down before a new one is built.
            if (channel != null) {
                stopping = true;
                if (cancellationContext != null) {
                    cancellationContext.cancel(null);
                }
                channel.shutdown();
                channel = null;
                cancellationContext = null;
            }

            // Host comes from the shared tags base URI, with a fixed port.
            channel = ManagedChannelBuilder.forAddress(Meridian.getShared().getTagsBaseUri().getHost(), 50051).build();
            TrackingGrpc.TrackingStub futureStub = TrackingGrpc.newStub(channel);

            // One observer serves both the getAllAssets snapshots and the trackAssets stream, so
            // every source goes through the same merge and notify logic.
            final StreamObserver<trackProto.AssetUpdateList> observer = new StreamObserver<trackProto.AssetUpdateList>() {
                @Override
                public void onNext(trackProto.AssetUpdateList assetUpdateList) {
                   handleAssetUpdates(assetUpdateList);
                }

                public void handleAssetUpdates(trackProto.AssetUpdateList assetUpdateList) {
                    try {
                        // Collected per batch so each listener gets at most one update call and
                        // one remove call per batch instead of one per asset.
                        ArrayList<TagBeacon> tbeacons = new ArrayList<>(1);
                        ArrayList<TagBeacon> rbeacons = new ArrayList<>(1);
                        for (trackProto.AssetUpdate assetUpdate : assetUpdateList.getAssetUpdatesList()) {
                            // A known tag is updated in place and the stored instance is reported,
                            // so listeners keep getting the same object; an unknown tag is
                            // appended. Example: a batch with UPDATE A (known), UPDATE B (new) and
                            // DELETE C (known) updates A, appends B, drops C, then each listener
                            // gets onTagsUpdated([A, B]) followed by onTagsRemoved([C]).
                            if (assetUpdate.getEventType() == trackProto.AssetUpdate.EventType.UPDATE) {
                                TagBeacon tagBeacon = TagBeacon.fromAssetUpdate(assetUpdate);
                                synchronized (beacons) {
                                    int idx = beacons.indexOf(tagBeacon);
                                    if (idx >= 0) {
                                        TagBeacon temp = beacons.get(idx);
                                        temp.updateFromAssetUpdate(assetUpdate);
                                        tbeacons.add(temp);
                                    } else {
                                        beacons.add(tagBeacon);
                                        tbeacons.add(tagBeacon);
                                    }
                                }
                            } else if (assetUpdate.getEventType() == trackProto.AssetUpdate.EventType.DELETE) {
                                // A DELETE for a tag not in the list is ignored and not reported;
                                // for a known tag the stored instance is removed and reported.
                                TagBeacon tagBeacon = TagBeacon.fromAssetUpdate(assetUpdate);
                                synchronized (beacons) {
                                    int idx = beacons.indexOf(tagBeacon);
                                    if (idx >= 0) {
                                        tagBeacon = beacons.get(idx);
                                        beacons.remove(idx);
                                        rbeacons.add(tagBeacon);
                                    }
                                }
                            } else {
                                logger.w("Unknown event type %s", assetUpdate.getEventType());
                            }
                        }

                        // For each listener, updates come before removals, and empty lists are
                        // skipped.
                        if (!listeners.isEmpty()) {
                            for (Listener l : listeners) {
                                if (tbeacons.size() > 0) {
                                    l.onTagsUpdated(tbeacons);
                                }
                                if (rbeacons.size() > 0) {
                                    l.onTagsRemoved(rbeacons);
                                }
                            }
                        }

                    } catch (Exception ex) {
                        logger.e("Error handling asset updates", ex);
                    }
                }
                @Override
                public void onError(Throwable throwable) {
                    // An error while stopping comes from a deliberate cancel, so it only clears
                    // the flag; other errors are just logged and tracking is not restarted here.
                    if (!stopping) {
                        logger.e("Error occurred (" + Meridian.getShared().getTagsBaseUri().getHost() + ")", throwable);
                    } else {
                        stopping = false;
                    }
                }

                @Override
                public void onCompleted() {
                    //nop
                }
            };

            // The headers are attached through an interceptor, so they go out with every call made
            // through this stub.
            Metadata metadata = buildMetadata();
            futureStub = futureStub.withInterceptors(MetadataUtils.newAttachHeadersInterceptor(metadata));

            // Requests from all subscriptions accumulate in this one list, which is sent in a
            // single trackAssets call after the loop.
            trackProto.AssetRequestList.Builder arlb = trackProto.AssetRequestList.newBuilder();

            // Each subscription kind becomes an AssetRequest with its own numeric resource type
            // value and resource id; the instanceof checks are separate ifs, and each subscription
            // object is one concrete kind.
            for (Subscription sub : subscriptions) {
                // Besides the stream request, a tag MAC subscription sends a TagsRequest for that
                // tag's current state; its results go straight to listeners and are not merged
                // into beacons.
                if (sub instanceof TagMacSubscription) {
                    trackProto.AssetRequest ar = trackProto.AssetRequest.newBuilder()
                            .setLocationId(appKey.getId())
                            .setResourceTypeValue(1)
                            .addResourceIds(((TagMacSubscription) sub).tagMac)
                            .build();
                    arlb.addAssetRequests(ar);

                    TagsRequest tr = new TagsRequest.Builder()
                            .setAppKey(appKey)
                            .setTagMac(((TagMacSubscription) sub).tagMac)
                            .setListener(new MeridianRequest.PageListener<List<TagBeacon>>() {
                                public void handlePage(List<TagBeacon> response) {
                                    // A response is forwarded only when its first tag has a
                                    // location with a point; empty responses are dropped.
                                    if (response.size() > 0 && response.get(0).getLocation() != null && response.get(0).getLocation().getPoint() != null) {
                                        for (Listener l : listeners) {
                                            l.onTagsUpdated(response);
                                        }
                                    }
                                }

                                @Override
                                public void onResponse(List<TagBeacon> response) {
                                    handlePage(response);
                                }

                                @Override
                                public void onComplete() {
                                        // nop
                                }
                            }).build();

                    tr.sendRequest();
                }
                if (sub instanceof TagLabelSubscription) {
                    trackProto.AssetRequest ar = trackProto.AssetRequest.newBuilder()
                            .setLocationId(appKey.getId())
                            .setResourceTypeValue(3)
                            .addResourceIds(((TagLabelSubscription) sub).tagLabel)
                            .build();
                    arlb.addAssetRequests(ar);
                }
                // A map subscription also asks for a snapshot of all assets on that floor, using
                // the stream's appKey as location id and the map id as floor id; the results
                // arrive through the shared observer.
                if (sub instanceof MapKeySubscription) {
                    trackProto.AssetRequest ar = trackProto.AssetRequest.newBuilder()
                            .setLocationId(appKey.getId())
                            .setResourceTypeValue(2)
                            .addResourceIds(((MapKeySubscription) sub).mapKey.getId())
                            .build();
                    trackProto.AllAssetRequest aar = trackProto.AllAssetRequest.newBuilder()
                            .setLocationId(appKey.getId())
                            .setFloorId(((MapKeySubscription) sub).mapKey.getId())
                            .build();
                    futureStub.getAllAssets(aar, observer);
                    arlb.addAssetRequests(ar);
                }
                // Here location id and resource id both come from the subscription's own key, and
                // the snapshot covers the whole location with no floor filter.
                if (sub instanceof AppKeySubscription) {
                    trackProto.AssetRequest ar = trackProto.AssetRequest.newBuilder()
                            .setLocationId(((AppKeySubscription) sub).appKey.getId())
                            .setResourceTypeValue(0)
                            .addResourceIds(((AppKeySubscription) sub).appKey.getId())
                            .build();
                    trackProto.AllAssetRequest aar = trackProto.AllAssetRequest.newBuilder()
                            .setLocationId(((AppKeySubscription) sub).appKey.getId())
                            .build();
                    futureStub.getAllAssets(aar, observer);
                    arlb.addAssetRequests(ar);
                }
                // The zone's own key supplies the location id.
                if (sub instanceof ZoneSubscription) {
                    trackProto.AssetRequest ar = trackProto.AssetRequest.newBuilder()
                            .setLocationId(((ZoneSubscription) sub).key.getId())
                            .setResourceTypeValue(4)
                            .addResourceIds(((ZoneSubscription) sub).zoneId)
                            .build();
                    arlb.addAssetRequests(ar);
                }
            }

            // Copied to a final local so the anonymous Runnable can use it.
            final TrackingGrpc.TrackingStub finalFutureStub = futureStub;
            // Cleared before the new stream starts so that errors from it are logged.
            stopping = false;
            // Starting trackAssets inside this cancellable context binds the call to it, which is
            // how stop and dispose end the stream later.
            cancellationContext = Context.current().withCancellation();
            try {
                cancellationContext.run(new Runnable() {
                    public void run() {
                        finalFutureStub.trackAssets(arlb.build(), observer);
                    }
                });
            } catch (Exception e) {
                logger.e("Exception occurred while configuring", e);
                stopping = true;
                cancellationContext.cancel(null);
            }
        } catch (Exception e) {
            logger.e("Exception occurred while configuring", e);
            if (channel != null) {
                channel.shutdown();
                channel = null;
            }
        }
    }

    /**
     * Custom headers from the shared config take precedence: when the map is non-empty, each
     * non-empty value is added as an ASCII header and the editor token is not used. Otherwise an
     * authorization header of "Token " plus the token is added when the token is non-empty.
     * Example: headers {X: "a", Y: ""} send only X and no authorization header.
     */
    private static Metadata buildMetadata() {
        Metadata metadata = new Metadata();
        Map<String, String> customHeaders = Meridian.getShared().getCustomHttpHeaders();
        if (customHeaders != null && customHeaders.size() > 0) {
            for (String headerName : customHeaders.keySet()) {
                Metadata.Key<String> key = Metadata.Key.of(headerName, Metadata.ASCII_STRING_MARSHALLER);
                String headerValue = customHeaders.get(headerName);
                if (!Strings.isNullOrEmpty(headerValue)) {
                    metadata.put(key, headerValue);
                }
            }
        } else if (!Strings.isNullOrEmpty(Meridian.getShared().getEditorToken())) {
            Metadata.Key<String> key = Metadata.Key.of("authorization", Metadata.ASCII_STRING_MARSHALLER);
            metadata.put(key, "Token " + Meridian.getShared().getEditorToken());
        }
        return metadata;
    }

    /**
     * Requires an appKey or a mapKey with a parent; otherwise the error listener gets an
     * IllegalArgumentException and no call is made. The result list is delivered once on
     * completion, and the channel is shut down on completion or error.
     */
    public static void getAllAssetsAsync(EditorKey appKey, EditorKey mapKey, final MeridianRequest.Listener<List<TagBeacon>> listener, final MeridianRequest.ErrorListener errorListener) {
        // Gathers every asset across all batches with no duplicate check.
        final List<TagBeacon> tbeacons = new ArrayList<>(1);
        if (appKey != null || (mapKey != null && mapKey.getParent() != null)) {
            ManagedChannel channel = null;
            try {
                final ManagedChannel finalChannel = ManagedChannelBuilder.forAddress(Meridian.getShared().getTagsBaseUri().getHost(), 50051).build();
                channel = finalChannel;
                TrackingGrpc.TrackingStub futureStub = TrackingGrpc.newStub(channel);

                StreamObserver<trackProto.AssetUpdateList> observer = new StreamObserver<trackProto.AssetUpdateList>() {
                    @Override
                    public void onNext(trackProto.AssetUpdateList assetUpdateList) {
                        handleAssetUpdates(assetUpdateList);
                    }

                    public void handleAssetUpdates(trackProto.AssetUpdateList assetUpdateList) {
                        try {
                            // Event types are not checked, so every update in a batch is converted
                            // and added.
                            for (trackProto.AssetUpdate assetUpdate : assetUpdateList.getAssetUpdatesList()) {
                                TagBeacon tagBeacon = TagBeacon.fromAssetUpdate(assetUpdate);
                                tbeacons.add(tagBeacon);
                            }
                        } catch (Exception ex) {
                            logger.e("Error handling asset updates", ex);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        logger.e("Error occurred (" + Meridian.getShared().getTagsBaseUri().getHost() + ")", throwable);
                        if (errorListener != null) {
                            errorListener.onError(throwable);
                        }
                        // On error, only the error listener is told, the result listener is not
                        // called, and the channel is shut down.
                        finalChannel.shutdown();
                    }

                    @Override
                    public void onCompleted() {
                        if (listener != null) {
                            listener.onResponse(tbeacons);
                        }
                        if (finalChannel != null) {
                            finalChannel.shutdown();
                        }
                    }
                };

                Metadata metadata = buildMetadata();
                futureStub = futureStub.withInterceptors(MetadataUtils.newAttachHeadersInterceptor(metadata));

                // The appKey wins when both keys are given: with appKey A and mapKey M whose
                // parent is P, the request uses location A and floor M.
                String locationId = (appKey != null) ? appKey.getId() : mapKey.getParent().getId();
                trackProto.AllAssetRequest.Builder aarb = trackProto.AllAssetRequest.newBuilder()
                        .setLocationId(locationId);
                if (mapKey != null) {
                    aarb.setFloorId(mapKey.getId());
                }
                trackProto.AllAssetRequest aar = aarb.build();
                futureStub.getAllAssets(aar, observer);
            } catch (Exception ex) {
                logger.e("Got error: %s", ex.toString());
                if (errorListener != null) {
                    errorListener.onError(ex);
                }
                if (channel != null) {
                    channel.shutdown();
                }
            }
        } else {
            if (errorListener != null) {
                errorListener.onError(new IllegalArgumentException("The location id must be set in the appKey or the mapKey."));
            }
        }
    }

    /**
     * Clears the listeners as well as closing the stream; subscriptions and beacons are kept, so a
     * later start reconnects but notifies nobody.
     */
    public void dispose() {
        if (channel != null) {
            if (cancellationContext != null) {
                stopping = true;
                cancellationContext.cancel(null);
            }
            channel.shutdown();
            channel = null;
        }
        listeners.clear();
    }

    /**
     * Does nothing unless the Sku allows tags; a repeated call restarts the stream.
     */
    public void startUpdatingTags() {
        if (Sku.getShared().showTags()) {
            startTracking();
        }
    }

    /**
     * Keeps listeners, subscriptions and beacons, so startUpdatingTags can resume tracking later.
     */
    public void stopUpdatingTags() {
        if (channel != null) {
            stopping = true;
            cancellationContext.cancel(null);
            channel.shutdown();
            channel = null;
        }
    }

    /**
     * Copies the builder's list into this stream's own list.
     */
    private TagStream(EditorKey appKey, ArrayList subscriptions, Listener listener) {
        this.appKey = appKey;
        if (subscriptions != null) {
            this.subscriptions.addAll(subscriptions);
        }
        if (listener != null) {
            this.listeners.add(listener);
        }
    }

    /**
     * Marker base type; startTracking picks the request shape from the concrete subclass.
     */
    private static abstract class Subscription {
    }

    private static class TagMacSubscription extends Subscription {
        final String tagMac;
        final EditorKey key;

        TagMacSubscription(EditorKey key, String tagMac) {
            this.tagMac = tagMac;
            this.key = key;
        }
    }

    private static class TagLabelSubscription extends Subscription {
        final String tagLabel;
        final EditorKey key;

        TagLabelSubscription(EditorKey key, String tagMac) {
            this.tagLabel = tagMac;
            this.key = key;
        }
    }

    private static class MapKeySubscription extends Subscription {
        final EditorKey mapKey;

        /**
         * The map's parent serves as its location, so a map key without a parent throws
         * IllegalStateException; through Builder.addMapKey a null key already fails when getParent
         * is called.
         */
        MapKeySubscription(EditorKey mapKey) {
            this.mapKey = mapKey;
            if (mapKey == null || mapKey.getParent() == null) {
                throw new IllegalStateException("MapKey is required to have valid parent");
            }
        }
    }

    private static class AppKeySubscription extends Subscription {
        final EditorKey appKey;

        AppKeySubscription(EditorKey appKey) {
            this.appKey = appKey;
        }
    }

    private static class ZoneSubscription extends Subscription {
        final String zoneId;
        final EditorKey key;

        ZoneSubscription(EditorKey key, String zoneId) {
            this.zoneId = zoneId;
            this.key = key;
        }
    }

    /**
     * Builder used to create a TagStream.
     */
    public static class Builder {
        /**
         * Raw list kept in the order added, which is the order of the asset requests sent.
         */
        private final ArrayList subscriptions = new ArrayList<>();
        private EditorKey appKey;
        private Listener listener;

        /**
         * The first non-null key fixes the target location; any later key must be equal by equals,
         * or IllegalStateException is thrown. Example: addZone(k1, z1) then addZone(k1, z2)
         * passes, but a following addZone(k2, z3) throws.
         */
        private void checkAppKey(EditorKey appKey) {
            if (this.appKey != null && !this.appKey.equals(appKey)) {
                throw new IllegalStateException("AppKeys do not match, an instance of TagStream can only target one Location");
            } else if (this.appKey == null) {
                this.appKey = appKey;
            }
        }

        public Builder() {
        }

        /**
         * Sets an {@link EditorKey} to the builder.
         * This method will allow tag data for all tags within a specific location to stream to listeners
         *
         * @param appKey
         * @return this
         */
        public Builder addAppKey(EditorKey appKey) {
            checkAppKey(appKey);
            subscriptions.add(new AppKeySubscription(appKey));
            return this;
        }

        /**
         * Sets an {@link EditorKey} to the builder.
         * This method will allow tag data for all tags within a specific mapKey to stream to listeners
         *
         * @param mapKey
         * @return this
         */
        public Builder addMapKey(EditorKey mapKey) {
            // The location is the map key's parent.
            checkAppKey(mapKey.getParent());
            subscriptions.add(new MapKeySubscription(mapKey));
            return this;
        }

        /**
         * Sets an {@link EditorKey} to the builder.
         * This method will cause an individual tag (specified via its label) to stream data changes to listeners
         *
         * @param appKey
         * @param tagLabel
         * @return this
         */
        public Builder addTagLabel(EditorKey appKey, String tagLabel) {
            checkAppKey(appKey);
            subscriptions.add(new TagLabelSubscription(appKey, tagLabel));
            return this;
        }

        /**
         * Sets an {@link EditorKey} to the builder.
         * This method will cause an individual tag (specified via its mac address) to stream data changes to listeners
         *
         * @param appKey
         * @param tagMac
         * @return this
         */
        public Builder addTagMac(EditorKey appKey, String tagMac) {
            checkAppKey(appKey);
            subscriptions.add(new TagMacSubscription(appKey, tagMac));
            return this;
        }

        /**
         * Sets an {@link EditorKey} to the builder.
         * This method will allow only tags within the specified zone to stream to listeners
         *
         * @param appKey
         * @param zoneId
         * @return this
         */
        public Builder addZone(EditorKey appKey, String zoneId) {
            checkAppKey(appKey);
            subscriptions.add(new ZoneSubscription(appKey, zoneId));
            return this;
        }

        /**
         * Sets an {@link TagStream.Listener} to the builder.
         * This will be the default listener for any and all tag updates
         * that come in based on the subscriptions specified
         * @param listener TagStream.Listener
         * @return this
         */
        public Builder setListener(Listener listener) {
            // Holds one listener; a later call replaces the earlier one.
            this.listener = listener;
            return this;
        }

        /**
         * This compiles the subscriptions together. If it is called
         * with no subscriptions an exception is thrown.
         *
         * @return a new TagStream instance that can be used to listen for tag changes.
         */
        public TagStream build() {
            // At least one subscription is required.
            if (subscriptions.size() > 0) {
                return new TagStream(appKey, subscriptions, listener);
            } else {
                throw new IllegalStateException("No subscriptions specified.");
            }
        }

    }

    /**
     * Callbacks come from the stream observer and from TagsRequest responses; within one stream
     * batch onTagsUpdated comes before onTagsRemoved.
     */
    public interface Listener {
        /**
         * Called when the specified list of tags positions are known (or updated)
         *
         * @param tTagBeacons
         */
        void onTagsUpdated(List<TagBeacon> tTagBeacons);

        /**
         * Called when the specified list of tags should be removed
         *
         * @param tTagBeacons
         */
        void onTagsRemoved(List<TagBeacon> tTagBeacons);
    }
}
