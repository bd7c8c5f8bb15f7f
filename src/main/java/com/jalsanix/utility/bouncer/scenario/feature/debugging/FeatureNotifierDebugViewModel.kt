/*
 * Backs a debug list of distinct feature versions in which one can be marked as the latest seen
 * version. The first read of versions starts a background load. Taps rewrite the selection in the
 * shared flow and then store the choice, or null, through the override use case.
 */
package com.jalsanix.utility.bouncer.scenario.feature.debugging

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalsanix.utility.bouncer.scenario.feature.debugging.model.VersionUIModel
import com.jalsanix.utility.bouncer.scenario.feature.domain.FetchAllVersionedFeatures
import com.jalsanix.utility.bouncer.scenario.feature.domain.FetchLatestSeenVersion
import com.jalsanix.utility.utils.android.extensions.launchCatchingOnIO

import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import logging.ErrorLogger

internal class FeatureNotifierDebugViewModel internal constructor(
    private val fetchAllVersionedFeatures: FetchAllVersionedFeatures<*>,
    private val fetchLatestSeenVersion: FetchLatestSeenVersion<*>,
    private val overrideLatestSeenVersion: OverrideLatestSeenVersion,
) : ViewModel() {

    private val _versions = MutableStateFlow<List<VersionUIModel>>(emptyList())

    /**
     * The lazy delegate makes the load start only once, on first access; later reads get the same
     * flow.
     */
    val versions: StateFlow<List<VersionUIModel>> by lazy {
        startFetchingVersions()
        _versions.asStateFlow()
    }

    private fun handleError(throwable: Throwable) {
        ErrorLogger.log(throwable)
    }

    private fun startFetchingVersions() {
        viewModelScope.launchCatchingOnIO(::handleError) {
            // Both fetches run at the same time; the seen version is awaited for each item but
            // fetched only once.
            val latestSeenVersion = async { fetchLatestSeenVersion() }
            val allVersions = async { fetchAllVersionedFeatures() }

            // distinctBy keeps one row per version, and a row is selected only if its version
            // equals the seen version.
            _versions.value = allVersions.await()
                .distinctBy { feature -> feature.version }
                .map { feature ->
                    VersionUIModel(
                        model = feature.version,
                        version = feature.version.toString(),
                        isSelected = feature.version == latestSeenVersion.await()
                    )
                }
        }
    }

    /**
     * uiModel carries its state from before the tap, so its isSelected decides the override: with
     * 1.0 selected, tapping 2.0 selects only 2.0 and stores 2.0.
     */
    fun onVersionSelected(uiModel: VersionUIModel) {
        viewModelScope.launchCatchingOnIO(::handleError) {
            // Toggles the chosen version: a selected one is deselected, otherwise it becomes the only selected one.
            _versions.update { value ->
                value.map { model ->
                    model.copy(isSelected = !model.isSelected && model.model == uiModel.model)
                }
            }

            // Deselecting clears the override.
            val selectedVersion = if (uiModel.isSelected) {
                null
            } else {
                uiModel.model
            }

            overrideLatestSeenVersion(selectedVersion)
        }
    }
}
