/*
 * Keeps the diagnostic context map captured when the element is created inside a coroutine
 * context. The map is installed on whichever thread resumes the coroutine, and that thread's
 * previous map is put back when the coroutine suspends or finishes.
 */
package app.logging

import app.diagnostics.DiagnosticContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * A [CoroutineContext.Element] that maintains the
 * [diagnostic context map][DiagnosticContext.getContextMap] for the
 * coroutine.
 */
class MdcContext(
    private val contextMap: Map<String, String>? = DiagnosticContext.getContextMap()
) : AbstractCoroutineContextElement(Key), ThreadContextElement<Map<String, String>?> {
    private fun applyContextMap(contextMap: Map<String, String>?) {
        // A null map clears the thread's diagnostic context instead of setting an empty map.
        if (contextMap == null) {
            DiagnosticContext.clear()
        } else {
            DiagnosticContext.setContextMap(contextMap)
        }
    }

    override fun restoreThreadContext(context: CoroutineContext, oldState: Map<String, String>?) {
        applyContextMap(oldState)
    }

    /**
     * Returns the map the thread held before, and the coroutine machinery later passes it to
     * restoreThreadContext to put it back.
     */
    override fun updateThreadContext(context: CoroutineContext): Map<String, String>? {
        val oldState = DiagnosticContext.getContextMap()
        applyContextMap(contextMap)

        return oldState
    }

    /**
     * Key for [MdcContext] instance of [CoroutineContext].
     */
    companion object Key : CoroutineContext.Key<MdcContext>
}
