/*
 * Holds a reference that changes atomically through compareAndSet or directly through set; a set
 * is always traced and a compareAndSet only when it succeeds, and in both cases only if the trace
 * is not Noop.
 */
package app.atomic

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal class TracedReference<T>(value: T, private val trace: EventTrace) {
  @Volatile
  private var b: T = value

  fun compareAndSet(expect: T, update: T): Boolean {
    // The updater compares expect with the current value by identity (==), not equals, so a
    // distinct object that is only equal in content makes the call fail.
    val ok = valueUpdater.compareAndSet(this, expect, update)
    if (ok) {
      if (trace != EventTrace.Noop) {
        trace.record("CAS($expect, $update)")
      }
    }
    return ok
  }

  fun get(): T {
    return b
  }

  fun set(value: T) {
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
     * Typed with TracedReference<*> and Any so that one static updater serves every T.
     */
    private val valueUpdater: AtomicReferenceFieldUpdater<TracedReference<*>, Any> =
      AtomicReferenceFieldUpdater.newUpdater(
        TracedReference::class.java,
        Any::class.java,
        "b"
      )
  }
}
