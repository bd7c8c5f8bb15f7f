/*
 * Source of the license texts and the metadata that indexes into them.
 */
package com.jalsanix.utility.poser.license

import java.io.InputStream

public interface LicenseProvider {

    public val licensesStream: InputStream

    public val metadataStream: InputStream
}
