package app.util

/**
 * Creates a string from all the elements separated using [separator] and using the given [prefix] and [postfix] if supplied.
 *
 * If the collection could be huge, you can specify a non-negative value of [limit], in which case only the first [limit]
 * elements will be appended, followed by the [truncated] string (which defaults to "...").
 */
public fun <T> List<T>.joinToString(
    separator: CharSequence = ", ",
    prefix: CharSequence = "",
    postfix: CharSequence = "",
    limit: Int = -1,
    truncated: CharSequence = "...",
    transform: ((T) -> CharSequence)? = null
): String {
    // For an empty list, only prefix and postfix are written.
    return joinTo(StringBuilder(), separator, prefix, postfix, limit, truncated, transform).toString()
}

private fun <T, A : Appendable> List<T>.joinTo(
    buffer: A,
    separator: CharSequence,
    prefix: CharSequence,
    postfix: CharSequence,
    limit: Int,
    truncated: CharSequence,
    transform: ((T) -> CharSequence)?
): A {
    buffer.append(prefix)
    var count = 0
    val size = size
    for (index in 0 until size) {
        val element = get(index)
        // The separator is appended before the limit check, so truncation is preceded by one. For
        // [a,b,c] with limit 2 this gives "a, b, ...".
        count++
        if (count > 1) buffer.append(separator)
        if (limit < 0 || count <= limit) {
            buffer.appendElement(element, transform)
        } else break
    }
    // With limit 0 and any element, only truncated appears between prefix and postfix.
    if (limit >= 0 && count > limit) buffer.append(truncated)
    buffer.append(postfix)
    return buffer
}

private fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?) {
    when {
        transform != null -> append(transform(element))
        // A null element falls here, and Appendable writes it as "null".
        element is CharSequence? -> append(element)
        // Chars are appended directly rather than through toString.
        element is Char -> append(element)
        else -> append(element.toString())
        }
}

fun <T: Any> List<T?>.filterNotNull(): List<T> {
    // Presized to the full list size, including the null slots.
    return filterNotNullTo(ArrayList(size))
}

public inline fun <T: Any, C : MutableCollection<in T>> List<T?>.filterNotNullTo(destination: C): C {
    for (index in 0 until size) {
        val element = get(index)
        if (element != null) destination.add(element)
    }
    return destination
}
