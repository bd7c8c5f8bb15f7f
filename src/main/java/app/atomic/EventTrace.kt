/*
 * Trace sink whose record ignores every event by default; Noop is the shared silent instance.
 */
package app.atomic

internal open class EventTrace {
  open fun record(event: Any) {}
  object Noop : EventTrace()
}
