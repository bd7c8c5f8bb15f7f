package com.jalsanix.utility.bouncer.scenario.versioncheck.configuration

/**
 * You can specify titles and/or bodies for the various version checks.
 */
data class VersionCheckTexts(
    val requiredUpdateTitle: String? = null,
    val requiredUpdateBody: String? = null,
    val preferredUpdateTitle: String? = null,
    val preferredUpdateBody: String? = null,
    val osUpdateTitle: String? = null,
    val osUpdateBody: String? = null,
    val updateButton: String? = null,
    val cancelButton: String? = null
)
