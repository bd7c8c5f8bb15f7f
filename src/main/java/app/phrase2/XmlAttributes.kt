package app.phrase2

import org.xmlpull.v1.XmlPullParser

/**
 * Reads all attributes, prefixing attributes that have a non-blank namespace with `namespace:`.
 */
internal fun XmlPullParser.readAttributes(): Map<String, String?> {
    val attrs = mutableMapOf<String, String?>()
    for (i in 0 until attributeCount) {
        val ns = getAttributeNamespace(i)?.takeIf { it.isNotBlank() }
        val prefix = ns?.let { "$it:" } ?: ""
        // A null or blank namespace gives the bare name, and a later duplicate key overwrites the
        // earlier one.
        attrs[prefix + getAttributeName(i)] = getAttributeValue(i)
    }
    return attrs
}
