/*
 * Pairs a Version with its display text and whether it is selected.
 */
package com.jalsanix.utility.bouncer.scenario.feature.debugging.model

import com.jalsanix.utility.utils.version.Version

data class VersionUIModel(
    internal val model: Version,
    val version: String,
    val isSelected: Boolean
)
