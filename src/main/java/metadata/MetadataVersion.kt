/*
 * Holds a metadata format version as a list of integers. It is read from a stream as a count
 * followed by that many big-endian ints, and compatibility is checked against CURRENT.
 */
package metadata

import java.io.DataInputStream
import java.io.InputStream
import versioning.Version

public class MetadataVersion(vararg numbers: Int) : Version(numbers.copyOf()) {
    public val isCompatible: Boolean
        get() = isCompatibleWith(CURRENT)

    public companion object {
        @JvmField
        public val CURRENT: MetadataVersion = MetadataVersion(1, 0, 7)

        @JvmField
        public val INVALID_VERSION: MetadataVersion = MetadataVersion()

        public fun read(stream: InputStream): MetadataVersion {
            val version = DataInputStream(stream)
            val length = version.readInt()
            // A count of zero or less gives an empty range, so nothing more is read and the
            // version has no numbers.
            val numbers: IntArray = IntRange(1, length).map { version.readInt() }.toIntArray()
            return MetadataVersion(*numbers)
        }
    }
}
