/*
 * Callbacks for a content sync: its start, the items loaded and the uids removed.
 */
package app.content

public interface ContentCallback<T> {
    public fun onSyncStarted()

    public fun onItemsLoaded(items: List<T>)

    public fun onUidsRemoved(uids: List<String>)
}
