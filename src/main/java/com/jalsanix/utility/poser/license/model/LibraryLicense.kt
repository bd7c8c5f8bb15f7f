/*
 * Pairs one library's name with the license text decoded for it.
 */
package com.jalsanix.utility.poser.license.model

public data class LibraryLicense(
    val name: String,
    val license: String,
)
