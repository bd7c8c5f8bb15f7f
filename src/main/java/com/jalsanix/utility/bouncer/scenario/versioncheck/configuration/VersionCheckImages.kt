/*
 * Optional update image and close icon for the version check, both null by default.
 */
package com.jalsanix.utility.bouncer.scenario.versioncheck.configuration

import com.jalsanix.utility.bouncer.generic.BouncerImage

data class VersionCheckImages(
    val updateImage: BouncerImage? = null,
    val closeIcon: BouncerImage? = null
)
