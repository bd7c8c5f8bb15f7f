/*
 * Reads a package fragment from a stream. The version header comes first, and the protobuf body is
 * parsed only when that version is compatible, otherwise null; the version is returned in both
 * cases.
 */
package metadata

import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite

fun InputStream.readPackageFragment(): Pair<ProtoBuf.PackageFragment?, MetadataVersion> {
    // use closes the stream afterwards, even when reading or parsing throws.
    return use { stream ->
        val version = MetadataVersion.read(stream)
        val fragment = if (version.isCompatible) {
            val registry = ExtensionRegistryLite.newInstance().apply(ProtoExtensions::registerAll)
            ProtoBuf.PackageFragment.parseFrom(stream, registry)
        } else {
            null
        }

        fragment to version
    }
}
