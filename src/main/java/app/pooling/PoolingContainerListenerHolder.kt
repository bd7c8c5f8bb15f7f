package app.pooling

internal class PoolingContainerListenerHolder {
    // We don't currently expose any way to get an iterator for these, but if we do, we
    // should take care to iterate over a copy.
    private val listeners: ArrayList<PoolingContainerListener> = ArrayList<PoolingContainerListener>()
    fun addListener(listener: PoolingContainerListener) {
        // Duplicates are kept, so a listener added twice is stored twice.
        listeners.add(listener)
    }

    fun removeListener(listener: PoolingContainerListener) {
        // Removes only the first match; an absent listener is ignored.
        listeners.remove(listener)
    }
}
