/*
 * Bundles backend URL, API key, versions and a Debug/Release build type; Debug enables logging
 * setup.
 */
package com.syvato.dap.shared.core

data class DapConfig(
    val backendUrl: String,
    val apiKey: String,
    val apiVersion: String,
    val clientVersion: String,
    val buildType: BuildType
) {
    enum class BuildType {
        Debug, Release
    }
}
