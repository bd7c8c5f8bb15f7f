/*
 * Factory for traced atomic holders: each one-argument overload passes EventTrace.Noop, and each
 * holder checks its trace against Noop to skip building trace strings.
 */
package app.atomic

internal object TracedAtomics {
  fun createBoolean(initial: Boolean): TracedBoolean {
    return createBoolean(initial, EventTrace.Noop)
  }

  /**
   * The returned holder reports its writes to this trace unless it is Noop.
   */
  fun createBoolean(initial: Boolean, trace: EventTrace): TracedBoolean {
    return TracedBoolean(initial, trace)
  }

  fun createLong(initial: Long): TracedLong {
    return createLong(initial, EventTrace.Noop)
  }

  fun createLong(initial: Long, trace: EventTrace): TracedLong {
    return TracedLong(initial, trace)
  }

  fun <T> createReference(initial: T): TracedReference<T> {
    return createReference(initial, EventTrace.Noop)
  }

  fun <T> createReference(initial: T, trace: EventTrace): TracedReference<T> {
    return TracedReference(initial, trace)
  }
}
