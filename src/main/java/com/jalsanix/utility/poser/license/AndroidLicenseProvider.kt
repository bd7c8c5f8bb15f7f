/*
 * Supplies both license streams from the app's raw resources, finding each by name at runtime
 * within the app's own package. Each property read looks the identifier up again and returns a
 * fresh stream, which the caller closes.
 */
package com.jalsanix.utility.poser.license

import android.annotation.SuppressLint
import android.content.Context
import com.jalsanix.utility.utils.android.extensions.identifier
import com.jalsanix.utility.utils.android.extensions.rawResource
import java.io.InputStream

@SuppressLint("DiscouragedApi")
public class AndroidLicenseProvider(
    private val context: Context,
) : LicenseProvider {

    @SuppressLint("ResourceType")
    private fun getId(fileName: String): Int = context.identifier(fileName, NameResDir, context.packageName)

    override val licensesStream: InputStream
        get() = context.rawResource(getId(NameLicenseFile))

    override val metadataStream: InputStream
        get() = context.rawResource(getId(NameMetadataFile))

    companion object {
        // Resource names carry no file extension and are looked up under the raw type.
        private const val NameLicenseFile = "third_party_licenses"

        private const val NameMetadataFile = "third_party_license_metadata"

        private const val NameResDir = "raw"
    }
}
