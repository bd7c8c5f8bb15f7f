/*
 * Checks placemark search and lookup against a Room database held in memory. Rows go straight into
 * the category and placemark DAOs. MeridianPlacemarkRepository, built on those DAOs with an
 * English locale, is then queried on the test thread, with blockingFirst taking the first list the
 * search emits. Its content-update repository is given a loopback base URL, and no server listens
 * there in this test.
 */
package net.dalvetor.mobile.data.meridian

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.jalsanix.utility.utils.locale.LanguageProvider
import net.dalvetor.mobile.data.database.MCODatabase
import net.dalvetor.mobile.data.meridian.category.model.MeridianCategory
import app.content.loader.ContentLoader
import com.google.gson.Gson
import net.dalvetor.mobile.content.ContentUpdater
import net.dalvetor.mobile.content.ContentVersionRepositoryImpl
import net.dalvetor.mobile.content.ContentVersionTypeResolver
import net.dalvetor.mobile.data.meridian.placemark.MeridianPlacemarkMapper
import net.dalvetor.mobile.data.meridian.placemark.MeridianPlacemarkService
import net.dalvetor.mobile.data.meridian.placemark.PlacemarkContentUpdateRepository
import retrofit2.Retrofit
import net.dalvetor.mobile.data.meridian.placemark.MeridianPlacemarkRepository
import net.dalvetor.mobile.data.meridian.placemark.model.MeridianPlacemark
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlacemarkSearchTest {
    /**
     * Main-thread queries are allowed because the DAO writes and the blocking reads all run on the
     * test thread; each test instance gets a fresh empty database, closed again in close.
     */
    private val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), MCODatabase::class.java)
        .allowMainThreadQueries()
        .build()

    /**
     * With "en-US" as the locale, the search is expected to return only the "en" rows, so the
     * Spanish copy of Gate A4 stays out of the results.
     */
    private val english = object : LanguageProvider {
        override fun getLocaleTag() = "en-US"
    }

    private val repository = MeridianPlacemarkRepository(
        database.getMeridianPlacemarkDao(),
        database.getMeridianCategoryDao(),
        MeridianPlacemarkMapper(),
        english,
        PlacemarkContentUpdateRepository(
            Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(MeridianPlacemarkService::class.java),
            database.getMeridianPlacemarkDao(),
            database,
            ContentUpdater(ContentVersionRepositoryImpl(database.getSupportDao(), object : ContentVersionTypeResolver {
                // Content types are named by the class's simple name.
                override fun <T : Any> getContentTypeName(type: Class<T>) = type.simpleName
            }), 1),
            ContentLoader(ApplicationProvider.getApplicationContext()),
            Gson(),
        ),
    )

    @After
    fun close() = database.close()

    /**
     * Every placemark made here shares "5002" as its fifth value, the key the lookups at the end
     * pass as their second argument; only uid, id, name, category ids and language vary.
     */
    private fun placemark(uid: String, id: String, name: String, categoryIds: String?, language: String = "en") =
        MeridianPlacemark(uid, id, null, language, "5002", "gate", null, "Gate", null, name, 1.0, 2.0,
            null, null, null, null, null, null, null, null, null, null, categoryIds, null, 0, null)

    @Test
    fun searchFindsPlacemarksByNameAndByTheirCategoryName() {
        // Category id "14" is what p2 lists as its category, so "drink", which is not in any
        // placemark name, can only reach p2 through this category's name "Food and drink".
        database.getMeridianCategoryDao().onItemsLoaded(listOf(MeridianCategory("c1", "14", null, "en", "Food and drink")))
        // p1 and p3 have the same name and differ only in language, so one hit for "a4" shows the
        // locale filter; lower-case "a4" against "Gate A4" also expects matching that ignores
        // case.
        database.getMeridianPlacemarkDao().onItemsLoaded(listOf(
            placemark("p1", "6001", "Gate A4", "10"),
            placemark("p2", "6002", "Coffee corner", "14"),
            placemark("p3", "6003", "Gate A4", "10", language = "es"),
        ))

        assertEquals(listOf("6001"), repository.searchPlacemarks("a4").blockingFirst().map { it.id })
        assertEquals(listOf("6002"), repository.searchPlacemarks("drink").blockingFirst().map { it.id })
        assertTrue(repository.searchPlacemarks("nothing like this").blockingFirst().isEmpty())
        assertEquals("Coffee corner", repository.findPlacemark("6002", "5002")?.name)
        // The same id under another second key is expected to give null rather than the placemark.
        assertNull(repository.findPlacemark("6002", "5001"))
    }
}
