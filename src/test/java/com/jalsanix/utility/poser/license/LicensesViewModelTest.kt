/*
 * Feeds LicensesViewModel a LicenseProvider backed by in-memory streams and waits for the first
 * state that is not Loading. The wait has a five-second timeout, so a state stuck in Loading fails
 * the test instead of hanging it. Each metadata line maps an offset and length in the licenses
 * text to a library name, and the resulting list follows the metadata order.
 */
package com.jalsanix.utility.poser.license

import com.jalsanix.utility.poser.license.model.LibraryLicense
import com.jalsanix.utility.utils.android.mvvm.model.TypedUIState
import java.io.ByteArrayInputStream
import java.io.FileNotFoundException
import java.io.InputStream
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The open-source credits screen switches on this state: Loading until the files are parsed, then
 * Normal with the licenses in metadata order, or Error when a file cannot be read.
 */
@RunWith(RobolectricTestRunner::class)
class LicensesViewModelTest {

    private fun settledState(provider: LicenseProvider) = runBlocking {
        // first with a predicate skips every Loading emission and returns the first settled state.
        withTimeout(5_000) { LicensesViewModel(provider).state.first { it !is TypedUIState.Loading } }
    }

    @Test
    fun parsedLicensesMakeTheStateNormal() {
        val state = settledState(object : LicenseProvider {
            // The getter builds a new stream on every access, so a second read never finds a
            // stream that is already used up.
            override val licensesStream: InputStream get() = ByteArrayInputStream("MIT textApache text".toByteArray())
            // "8:11" takes "Apache text" (11 characters starting after the 8-character "MIT
            // text"), and "0:8" takes "MIT text"; the line without that form adds no entry.
            override val metadataStream: InputStream get() = ByteArrayInputStream("8:11 Retrofit\nnot a marker\n0:8 Timber\n".toByteArray())
        })
        val expected = listOf(LibraryLicense("Retrofit", "Apache text"), LibraryLicense("Timber", "MIT text"))
        assertEquals(expected, (state as TypedUIState.Normal).data)
        assertEquals(expected, state.normalDataOrNull())
    }

    @Test
    fun anUnreadableFileMakesTheStateError() {
        val state = settledState(object : LicenseProvider {
            override val licensesStream: InputStream get() = ByteArrayInputStream("MIT text".toByteArray())
            // The getter throws as soon as the stream is accessed, which simulates a missing file.
            override val metadataStream: InputStream get() = throw FileNotFoundException("third_party_license_metadata")
        })
        // The error carries Unit, so no details of the exception reach the state.
        assertEquals(TypedUIState.Error(Unit), state)
        assertNull(state.normalDataOrNull())
    }
}
