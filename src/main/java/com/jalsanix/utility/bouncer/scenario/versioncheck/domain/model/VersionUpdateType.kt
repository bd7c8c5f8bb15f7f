/*
 * Selects which of the three UpdateActivity screens is shown, each with different controls.
 */
package com.jalsanix.utility.bouncer.scenario.versioncheck.domain.model

enum class VersionUpdateType {
    OS_UPDATE_REQUIRED,
    APP_UPDATE_REQUIRED,
    APP_UPDATE_PREFERRED
}
