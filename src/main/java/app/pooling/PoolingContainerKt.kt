package app.pooling

import android.annotation.SuppressLint
import android.view.View
import androidx.core.view.ancestors

/** Tag key under which the listener holder is stored on a view. */
private val listenerHolderTagKey = R.id.pooling_container_listener_holder_tag

/** Tag key for the isPoolingContainer flag on a view. */
private val isPoolingContainerTagKey = R.id.is_pooling_container_tag

/** Listener holder kept in this view's tag; created and stored on first access. */
private val View.poolingContainerListenerHolder: PoolingContainerListenerHolder
    get() {
        // The tag may be absent. The holder is created once and stored, so add and remove reach
        // the same instance.
        var holder = this.getTag(listenerHolderTagKey) as PoolingContainerListenerHolder?
        if (holder == null) {
            holder = PoolingContainerListenerHolder()
            this.setTag(
                listenerHolderTagKey,
                holder
            )
        }
        // The holder is non-null here because it was found or just stored.
        return holder!!
    }

@SuppressLint( "ExecutorRegistration" )
fun View.addPoolingContainerListener(listener: PoolingContainerListener) {
    this.poolingContainerListenerHolder.addListener(listener)
}

/**
 * Whether `this` View is tagged as a pooling container.
 * Returns `false` when the tag is missing or is not a Boolean.
 */
fun View.isPoolingContainer(): Boolean {
    val tag = this.getTag(isPoolingContainerTagKey)
    // Any tag that is not a Boolean counts as false.
    return (if (tag is Boolean) tag else null) ?: false
}

/**
 * Whether any ancestor of `this` View is a pooling container.
 */
fun View.isWithinPoolingContainer(): Boolean = ancestors.any { view -> view is View && view.isPoolingContainer() }

@SuppressLint( "ExecutorRegistration" )
fun View.removePoolingContainerListener(listener: PoolingContainerListener) {
    // On a view with no holder yet, this first creates and stores an empty one.
    this.poolingContainerListenerHolder.removeListener(listener)
}
