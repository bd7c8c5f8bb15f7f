/*
 * A base RecyclerView adapter backed by a SortedList, so items stay in the order given by compare
 * and the view is told of each change. The callback built in the constructor forwards every list
 * event to the adapter's overridable on* hooks, and each hook calls the matching notifyItem*
 * method. The callback sends ordering and identity questions to compare, areItemsTheSame and
 * areContentsTheSame. By default compare returns 0 and both sameness checks return false. Every
 * row is inflated from the one layout id given to the constructor and filled by passing the item
 * at its position to bindView.
 */
package com.valrorio.meridian.internal.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import java.util.Collection;

public abstract class RecyclerViewOrderedListAdapter<T> extends RecyclerView.Adapter<RecyclerViewOrderedListAdapter.ViewHolder> {

    /**
     * Binding goes through bindView on itemView, so the holder needs no fields.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The only store of items; positions used by get, removeItemAt and updateItemAt index into it.
     */
    private final SortedList<T> mSortedList;
    /**
     * Every row, whatever its view type, is inflated from this one layout.
     */
    private final int mLayoutResId;

    public RecyclerViewOrderedListAdapter(Class<T> valueClass, int layoutResId) {
        mLayoutResId = layoutResId;
        // The callback holds no state of its own. Each override hands its arguments straight to
        // the adapter method of the same purpose, so subclasses can step in before the
        // RecyclerView is notified.
        mSortedList = new SortedList<>(valueClass, new SortedList.Callback() {
            @Override
            public void onInserted(int position, int count) {
                RecyclerViewOrderedListAdapter.this.onInserted(position, count);
            }

            @Override
            public void onRemoved(int fromPosition, int count) {
                RecyclerViewOrderedListAdapter.this.onRemoved(fromPosition, count);
            }

            @Override
            public int compare(Object o1, Object o2) {
                // The casts are unchecked. They hold as long as the list only ever receives T
                // values through this adapter's methods.
                return RecyclerViewOrderedListAdapter.this.compare((T) o1, (T) o2);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                RecyclerViewOrderedListAdapter.this.onMoved(fromPosition, toPosition);
            }

            @Override
            public boolean areContentsTheSame(Object oldItem, Object newItem) {
                // Answers come from the overridable areContentsTheSame, which is false unless a
                // subclass decides otherwise.
                return RecyclerViewOrderedListAdapter.this.areContentsTheSame((T) oldItem, (T) newItem);
            }

            @Override
            public boolean areItemsTheSame(Object item1, Object item2) {
                // Answers come from the overridable areItemsTheSame, which is false unless a
                // subclass decides otherwise.
                return RecyclerViewOrderedListAdapter.this.areItemsTheSame((T) item1, (T) item2);
            }

            @Override
            public void onChanged(int position, int count) {
                RecyclerViewOrderedListAdapter.this.onChanged(position, count);
            }
        });
    }

    public void add(T item) {
        mSortedList.add(item);
    }

    public void addAll(Collection<T> items) {
        mSortedList.addAll(items);
    }

    /**
     * Asserts that the new item is different from an existing item.
     *
     * @param oldItem The previous representation of the given item.
     * @param newItem The new list item with changed contents.
     * @return True if the contents of the items are the same or false if they are different.
     */
    public boolean areContentsTheSame(T oldItem, T newItem) {
        // Default: every pair is reported as having different contents.
        return false;
    }

    /**
     * Called by the SortedList to decide whether two objects represent the same Item.
     * <p>
     * For example, if your items have unique ids, this method should check their id equality.
     *
     * @param item1 The item in the SortedList
     * @param item2 The item added to the SortedList
     * @return True if the two items represent the same object or false if they are different.
     */
    public boolean areItemsTheSame(T item1, T item2) {
        // Default: no two items are ever reported as the same item.
        return false;
    }

    /**
     * Returns this adapter to the initial state, with no items.
     */
    public void clear() {
        mSortedList.clear();
    }

    /**
     * Compares its two items for order. Returns a negative integer,
     * zero, or a positive integer as the first argument is less than, equal
     * to, or greater than the second.
     *
     * @param item1 The first object to be compared.
     * @param item2 The second object to be compared.
     * @return a negative integer, zero, or a positive integer as the
     * first argument is less than, equal to, or greater than the
     * second.
     */
    public int compare(T item1, T item2) {
        // Default: all items compare equal, so any ordering comes only from a subclass override.
        return 0;
    }

    /**
     * Returns the item at the given index. This method can also be used from within
     * {@link #bindView(View, Object)} to query the next or the previous item.
     *
     * @param position The index of the item.
     * @return The item at the given position.
     */
    public T get(int position) {
        // Reads through the same list call that onBindViewHolder uses, so a position here matches
        // the row bound at that position.
        return mSortedList.get(position);
    }

    @Override
    public int getItemCount() {
        // The count comes from the sorted list, so RecyclerView always sees the same size that the
        // notifications describe.
        return mSortedList.size();
    }

    /**
     * Returns the position of the provided item.
     *
     * @param item The item to query for position.
     * @return The position of the provided item.
     */
    public int indexOf(T item) {
        return mSortedList.indexOf(item);
    }

    /**
     * Called when the contents of each range are changed.
     *
     * @param position position the first changed element in this SortedList
     * @param itemCount the number of elements that are changed
     */
    public void onChanged(int position, int itemCount) {
        // An override that skips this notify call leaves the RecyclerView out of step with the
        // list.
        notifyItemRangeChanged(position, itemCount);
    }

    /**
     * Called when an element is inserted into this SortedList at the given position.
     *
     * @param position The position into which a new element is inserted.
     * @param itemCount The number of elements inserted at the given position;
     */
    public void onInserted(int position, int itemCount) {
        // An override that skips this notify call leaves the RecyclerView out of step with the
        // list.
        notifyItemRangeInserted(position, itemCount);
    }

    /**
     * Called when an element changes it's position in the SortedList. Implementors should
     * notify the adapter about the position change of the affected item.
     *
     * @param fromPosition previous position of the item.
     * @param toPosition the new position of the item.
     */
    public void onMoved(int fromPosition, int toPosition) {
        // Only one item moves per event, so this notifies a single move rather than a range.
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Called when an element is removed from this SortedList at the given position.
     *
     * @param position position the first removed element in this SortedList
     * @param itemCount the number of elements that are removed
     */
    public void onRemoved(int position, int itemCount) {
        // An override that skips this notify call leaves the RecyclerView out of step with the
        // list.
        notifyItemRangeRemoved(position, itemCount);
    }

    /**
     * Removes an item at the given index in the SortedList.
     *
     * @param position The position of the item to be removed.
     */
    public void removeItemAt(int position) {
        mSortedList.removeItemAt(position);
    }

    /**
     * Updates the given item at the given index in the SortedList.
     *
     * @param position The position of the item to be updated.
     * @param item The new item replacing the item at the given index.
     */
    public void updateItemAt(int position, T item) {
        // Goes through SortedList.updateItemAt, which may move the item if compare now ranks it
        // elsewhere; any move arrives through onMoved.
        mSortedList.updateItemAt(position, item);
    }

    /**
     * Called to display the data at the specified position. This method is only
     * responsible to update the View.
     *
     * @param view View to bind data (Created by {@link #onCreateViewHolder(ViewGroup, int)}).
     * @param item The item of this View that should be displayed.
     */
    protected abstract void bindView(View view, T item);

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Looks up the item by adapter position and passes only the holder's root view, so
        // subclasses never handle the holder itself.
        T item = mSortedList.get(position);
        bindView(holder.itemView, item);
    }

    /**
     * Called when RecyclerView needs a new RecyclerView.ViewHolder of the given type to represent an item.
     * <p>
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file. The new RecyclerView.ViewHolder will be used to display items of the adapter using
     * {@link #onBindViewHolder(ViewHolder, int)}. Since it will be re-used to display different
     * items in the SortedList, it is a bad idea to hold some state in this View.
     *
     * @param parent The ViewGroup into which the new View will be added after it is bound
     *               to an adapter position.
     * @param viewType The view type of the new View.
     *
     * @return A new RecyclerView.ViewHolder that holds a View of the given view type.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches rows itself. The parent is
        // passed so the layout's params resolve against it.
        View v = LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false);
        return new ViewHolder(v);
    }
}
