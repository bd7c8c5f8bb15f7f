/*
 * Bundles markers for one map update together with a type, an animation duration, an optional
 * listener and a unique id. A Transaction is created only through its Builder, which changes one
 * instance through package-level static accessors and returns that same instance from build. The
 * defaults are type UPDATE and a 500 ms duration. Markers are kept in insertion order, duplicates
 * included. Consumers read the result through the public getters, where getMarkers returns an
 * array copy or null.
 */
package com.valrorio.meridian.maps;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * When sending many markers to the map, it can be helpful to batch them into
 * multiple transactions. Sending many individual markers can strain the device
 * and the user experience as the map needs to be updated and redrawn for every 
 * added, removed, or updated marker. 
 * 
 * By grouping markers in transactions, the map only needs to be updated once and
 * keeps the number of screen draw operations more manageable. In addition, the
 * {@link Transaction.Listener} interface allows for additional logic to be performed
 * when certain transaction completion points are reached.
 * 
 * @see Transaction.Builder 
 * @see Marker
 */
public class Transaction
{
    /**
     * Shared by all transactions; incrementAndGet makes ids start at 1 and stay unique across
     * threads within the process.
     */
    private static AtomicLong idCounter = new AtomicLong(0);

    /**
     * Callbacks to notify the receiver that certain completion points have
     * been reached in the transaction's execution.
     */
    public interface Listener
    {
        /**
         * Signals that an animated transaction has completed its animations. 
         */
        public void onTransactionAnimationComplete();

        /**
         * Signals that the transaction was canceled.
         */
        public void onTransactionCanceled();
        
        /**
         * Signals that the transaction has completed successfully.
         */
        public void onTransactionComplete();
        
        /**
         * Signals that the transaction has failed.
         */
        public void onTransactionFailed();
    }

    /**
     * Class for creating marker transactions to send to the map.
     */
    public static class Builder
    {
        /**
         * The builder owns one transaction for its whole lifetime. build returns it without
         * copying, so builder calls made after build still change it.
         */
        private final Transaction transaction;

        /**
         * Default constructor.
         */
        public Builder()
        {
            transaction = new Transaction();
        }

        /**
         * Adds a single marker to the transaction. If the marker already exists,
         * then its properties will be updated when the transaction is executed.
         *
         * @param marker The marker to add to the transaction.
         * @return The updated builder
         */
        public Builder addMarker(Marker marker)
        {
            // No deduplication is done: adding the same marker twice stores it twice.
            getMarkersOf(transaction).add(marker);
            return this;
        }

        /**
         * Adds a collection of markers. If all or some of the markers already exist,
         * their properties will be updated.
         *
         * @param markers The markers to add to the transaction.
         * @return The updated builder.
         */
        public Builder addMarkers(Collection<Marker> markers)
        {
            // A null collection makes addAll throw NullPointerException.
            getMarkersOf(transaction).addAll(markers);
            return this;
        }

        /**
         * Returns the {@code Transaction} held by this builder.
         *
         * @return The built transaction.
         */
        public Transaction build()
        {
            return transaction;
        }

        /**
         * Returns the number of markers in the transaction.
         *
         * @return The size of the transaction
         */
        public long getSize()
        {
            // Counts stored entries, duplicates included.
            return getMarkersOf(transaction).size();
        }

        /**
         * Sets whether the transition will be animated when the transaction is applied to the map.
         *
         * For example, if you add {@code Marker}s to a map and they appear on the map instantly
         * with no animation, that transaction is considered non-animated. If the map pans or pinches
         * in some way as the {@code Marker}s appear, that transaction is considered animated.
         *
         * The default duration is {@code 500ms}.
         *
         * @param animated Indicate true to animate the transaction.
         * @return The updated builder.
         */
        public Builder setAnimated(boolean animated)
        {
            // Enabling keeps a positive duration that is already set and otherwise uses 500. For
            // example, after setAnimationDuration(300), setAnimated(true) leaves 300, while after
            // setAnimationDuration(0) it restores 500. Disabling stores 0.
            long duration = 0;
            if (animated) {
                duration = getAnimationDurationOf(transaction);
                duration = (duration > 0) ? duration : 500;
            }

            setAnimationDurationOf(transaction, duration);
            return this;
        }

        /**
         * Sets the animation duration for the transaction.
         *
         * @param duration The duration for the transaction's animations.
         * @return The updated builder.
         */
        public Builder setAnimationDuration(long duration)
        {
            // The value is stored as given, with no range check.
            setAnimationDurationOf(transaction, duration);
            return this;
        }

        /**
         * Sets a {@link Transaction.Listener} to be informed of transaction status updates.
         *
         * @param listener The listener to assign.
         * @return The updated builder.
         */
        public Builder setListener(Listener listener)
        {
            setListenerOf(transaction, listener);
            return this;
        }

        /**
         * Sets the {@code Type} of this transaction.
         *
         * @see Transaction.Type
         *
         * @param type The type of the transaction
         * @return The updated builder.
         */
        public Builder setType(Type type)
        {
            setTypeOf(transaction, type);
            return this;
        }
    }

    /**
     * The type of this transaction:
     *     {@code UPDATE} - Updates the markers that are on the map's data set
     *     {@code REMOVE} - Removes the markers from the data on the map
     *     {@code INVALIDATE} - Force the map to re-fetch the data set from the given markers
     */
    public enum Type
    {
        /**
         * Updates the markers that are on the map's data set
         */
        UPDATE,

        /**
         * Removes the markers from the data on the map
         */
        REMOVE,

        /**
         * Force the map to re-fetch the data set from the given markers
         */
        INVALIDATE
    }

    private long animationDuration = 500;
    private Listener listener;
    /**
     * An untyped list that Builder fills only with Marker instances; getMarkers copies it into a
     * Marker array.
     */
    private final List markers;
    private Type type;
    private final long id;

    /**
     * These package-level static accessors let Builder and other code in the package write fields
     * that have no public setters.
     */
    static long getAnimationDurationOf(Transaction transaction)
    {
        return transaction.animationDuration;
    }

    static List getMarkersOf(Transaction transaction)
    {
        return transaction.markers;
    }

    static void setAnimationDurationOf(Transaction transaction, long duration)
    {
        transaction.animationDuration = duration;
    }

    static void setListenerOf(Transaction transaction, Listener listener)
    {
        transaction.listener = listener;
    }

    static void setTypeOf(Transaction transaction, Type type)
    {
        transaction.type = type;
    }

    /** The duration in milliseconds of the transaction's animations. */
    public long getAnimationDuration()
    {
        return animationDuration;
    }

    /** A unique ID for this transaction. */
    public long getId()
    {
        return id;
    }

    /** The {@link Listener} assigned to this transaction. */
    public Listener getListener()
    {
        return this.listener;
    }

    /** The markers to be applied to the map by this transaction. */
    public Marker[] getMarkers()
    {
        // An empty transaction returns null rather than an empty array, so callers must check for
        // null.
        if (markers.size() <= 0) {
            return null;
        }
        // Each call returns a new array, so changing it does not affect the stored list.
        Marker[] array = new Marker[markers.size()];
        markers.toArray(array);
        return array;
    }

    /** This transaction's {@link Transaction.Type}: one of <code>UPDATE</code>, <code>REMOVE</code>, or <code>INVALIDATE</code>. */
    public Type getType()
    {
        return type;
    }

    /** Gets whether this transaction's animations are enabled. */
    public boolean isAnimated()
    {
        return (animationDuration <= 0) ? false : true;
    }

    /**
     * Every construction takes the next id, even if the transaction is never sent.
     */
    private Transaction()
    {
        markers = new ArrayList();
        type = Type.UPDATE;
        id = idCounter.incrementAndGet();
    }
}
