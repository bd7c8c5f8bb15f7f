/*
 * Holds a Long in a volatile field; get and set are plain volatile accesses, and each set is
 * traced unless the trace is Noop.
 */
package app.atomic

import java.util.concurrent.atomic.AtomicLongFieldUpdater

internal class TracedLong(value: Long, private val trace: EventTrace) {
  @Volatile
  private var b: Long = value

  fun get(): Long {
    return b
  }

  fun set(value: Long) {
    b = value
    if (trace != EventTrace.Noop) {
      trace.record("set($value)")
    }
  }

  override fun toString(): String {
    return get().toString()
  }

  private companion object {
    /**
     * The updater finds field b by name, so renaming b makes companion initialization fail.
     */
    private val valueUpdater =
      AtomicLongFieldUpdater.newUpdater(TracedLong::class.java, "b")
  }
}
