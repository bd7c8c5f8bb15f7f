/*
 * The test starts the local server first, because LocalServer.start() points the Contentful URL
 * system property at it. It then builds the vault and repository on that module, refreshes, and
 * only then reads the page through FetchContentPage. It runs under Robolectric so
 * ApplicationProvider can hand the vault an application context, and runBlocking lets the test
 * body call the suspending steps.
 */
package usecase

import androidx.test.core.app.ApplicationProvider
import app.content2.ContentMapper
import app.content2.ContentPageRepository
import app.contentful.ContentfulVault
import app.di2.ContentfulModule
import com.jalsanix.utility.utils.locale.LanguageProvider
import kotlinx.coroutines.runBlocking
import net.dalvetor.mobile.domain.genericcontent.model.ContactSection
import net.dalvetor.mobile.domain.genericcontent.model.QuickLinksSection
import net.dalvetor.mobile.domain.genericcontent.model.TextSection
import net.dalvetor.mobile.stubserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A content page comes out of the app's Contentful store after the store synced from the local
 * delivery API (the Vault starts from the shipped seed database): the page's sections in order.
 */
@RunWith(RobolectricTestRunner::class)
class FetchContentPageTest {
    @Test
    fun syncedPageShowsItsSections() = runBlocking {
        // The server starts at most once per JVM; later calls return the same running server and
        // set the four URL properties again.
        LocalServer.start()
        val module = ContentfulModule(accessToken = "local")
        val vault = ContentfulVault(
            module.provideVault(ApplicationProvider.getApplicationContext()),
            module.provideSyncConfig(module.provideCdaClient()),
        )
        val repository = ContentPageRepository(vault, object : LanguageProvider {
            // Whatever locale is asked for here, the local server answers each field with the
            // single value its data file holds, so this tag does not change the texts checked
            // below.
            override fun getLocaleTag() = "en-US"
        }, ContentMapper())

        repository.refresh()
        val page = FetchContentPage(repository).execute("airport-info")

        assertEquals("Airport info", page.title)
        assertEquals(3, page.sections.size)
        // The cast throws ClassCastException when the first section is of another type, so a wrong
        // section order fails the test here rather than at an assertion.
        assertTrue((page.sections[0] as TextSection).body.startsWith("Welcome to **Orlando International Airport**"))
        assertTrue(page.sections[1] is ContactSection)
        assertEquals(5, (page.sections[2] as QuickLinksSection).links.size)
    }
}
