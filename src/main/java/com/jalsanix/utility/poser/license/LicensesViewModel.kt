/*
 * Turns the licenses and metadata streams into a list of library licenses and reports progress
 * through a state flow. Parsing starts on the IO dispatcher the first time state is read, not at
 * construction. The flow starts as Loading and ends as Normal with the list, or as Error on any
 * throwable.
 */
package com.jalsanix.utility.poser.license

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalsanix.utility.poser.license.model.LibraryLicense
import com.jalsanix.utility.utils.android.mvvm.model.TypedUIState
import com.jalsanix.utility.utils.android.mvvm.model.setError
import com.jalsanix.utility.utils.android.mvvm.model.setLoading
import com.jalsanix.utility.utils.android.mvvm.model.setNormal
import java.io.InputStream
import java.io.InputStreamReader
import kotlin.io.readBytes
import kotlin.io.readLines
import kotlin.io.use
import kotlin.text.Charsets
import kotlin.text.decodeToString
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * ViewModel handling the parsing of the third party licenses file.
 *
 * @param provider a [LicenseProvider] that provides the licenses and metadata files
 */
public class LicensesViewModel(
    private val provider: LicenseProvider,
) : ViewModel() {
    private val _state: MutableStateFlow<TypedUIState<ImmutableList<LibraryLicense>, Unit>> = MutableStateFlow(TypedUIState.Loading)
    /**
     * Because the delegate is lazy, the parsing job is launched only once, however many times
     * state is read.
     */
    public val state: StateFlow<TypedUIState<ImmutableList<LibraryLicense>, Unit>> by lazy {
        startParsingLicenses()
        _state.asStateFlow()
    }

    private fun startParsingLicenses(): Job = viewModelScope.launch(Dispatchers.IO) {
        try {
            // The use blocks close both streams even when parsing throws. The metadata stream is
            // opened only after the licenses stream has opened.
            provider.licensesStream.use { licenses ->
                _state.setLoading()
                provider.metadataStream.use { metadata ->
                    _state.setNormal(parseLicenses(licenses, metadata))
                }
            }
        } catch (e: Throwable) {
            Timber.e(e)
            _state.setError()
        }
    }

    /**
     * Reads the whole licenses file into memory, then decodes one UTF-8 slice per metadata line.
     * The second number is a length, so "120:35 Foo" gives Foo the bytes from 120 up to 155. Lines
     * that don't match the pattern are dropped. An out-of-range slice throws, and the caller turns
     * that into Error.
     */
    private fun parseLicenses(licenseStream: InputStream, metadataStream: InputStream): ImmutableList<LibraryLicense> {
        val licenseBytes = licenseStream.readBytes()

        // Each metadata line reads "<offset>:<length> <name>", pointing into the licenses file
        val licenses = InputStreamReader(metadataStream, Charsets.UTF_8)
            .readLines()
            .mapNotNull { RegexLicenseMarker.find(it) }
            .map { match ->
                val (rangeStart, rangeEnd, licenseName) = match.destructured
                LibraryLicense(
                    name = licenseName,
                    license = licenseBytes.decodeToString(rangeStart.toInt(), rangeStart.toInt() + rangeEnd.toInt())
                )
            }

        return licenses.toImmutableList()
    }

    companion object {
        /**
         * Anchored at both ends, so a line must be exactly two digit groups and a name, and the
         * name may contain spaces.
         */
        private val RegexLicenseMarker = Regex("^(\\d+):(\\d+) (.+)\$")
    }
}
