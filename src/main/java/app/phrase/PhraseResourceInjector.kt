/*
 * Swaps a context's mResources field for a StringResources that wraps its current resources, using
 * reflection. Any Throwable is logged and swallowed.
 */
package app.phrase

import android.content.Context
import phrase.ota.PhraseLogger

@SuppressWarnings("SwallowedException")
object PhraseResourceInjector {

    fun inject(context: Context) {
        try {
            PhraseLogger.debug("Injecting Phrase Resources into: $context")
            val resources = context.resources
            setFieldValue(context, "mResources", StringResources(resources))
        } catch (error: Throwable) {
            PhraseLogger.error("Could not inject Phrase Resources into: $context", error)
        }
    }

}
