package app.ordering

/**
 * The order of names in the airline and car rental lists. Names are compared as given, character
 * by character, so callers that want letter case ignored lowercase them first.
 */
object NameOrdering {
    fun compareNames(first: String, second: String): Int = first.compareTo(second)
}
