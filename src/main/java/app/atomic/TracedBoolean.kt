/*
 * Stores a Boolean as a volatile Int (1 or 0) so an AtomicIntegerFieldUpdater can swap it
 * atomically, and reports each write to the trace unless it is Noop.
 */
package app.atomic

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

internal class TracedBoolean(v: Boolean, private val trace: EventTrace) {
  @Volatile
  private var b = if (v) 1 else 0

  fun getAndSet(value: Boolean): Boolean {
    // The swap returns the previous int, so res holds the old value, and the trace line shows the
    // new Boolean followed by that old int.
    val res = valueUpdater.getAndSet(this, if (value) 1 else 0)
    if (trace != EventTrace.Noop) {
      trace.record("getAndSet($value):$res")
    }
    return res == 1
  }

  fun get(): Boolean {
    return b != 0
  }

  fun set(value: Boolean) {
    b = if (value) 1 else 0
    if (trace != EventTrace.Noop) {
      trace.record("set($value)")
    }
  }

  override fun toString(): String {
    return get().toString()
  }

  private companion object {
    /**
     * The updater finds field b by name when the companion initializes, so renaming b makes that
     * initialization fail.
     */
    private val valueUpdater =
      AtomicIntegerFieldUpdater.newUpdater(TracedBoolean::class.java, "b")
  }
}
