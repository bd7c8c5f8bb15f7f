/*
 * Builds the map content stack by hand on an in-memory Room database and the local server. One
 * Retrofit instance comes from NetworkModule, and one content updater and one loader are shared by
 * the map, category and placemark repositories, each wrapping a content repository for its
 * service. It then schedules WhereIsContentRefresher with both arguments zero and polls until a
 * placemark's name shows the server's update was stored. After that it checks the categories, the
 * map ids and the top searches read back from the same database.
 */
package net.dalvetor.mobile.map

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.content.loader.ContentLoader
import app.di2.NetworkModule
import app.network.HostUrl
import com.google.gson.Gson
import com.jalsanix.utility.utils.locale.LanguageProvider
import converter.AnnotationConverterFactory
import net.dalvetor.mobile.content.ContentUpdater
import net.dalvetor.mobile.content.ContentVersionRepositoryImpl
import net.dalvetor.mobile.content.ContentVersionTypeResolver
import net.dalvetor.mobile.data.database.MCODatabase
import net.dalvetor.mobile.data.meridian.category.MeridianCategoryContentRepository
import net.dalvetor.mobile.data.meridian.category.MeridianCategoryMapper
import net.dalvetor.mobile.data.meridian.category.MeridianCategoryRepository
import net.dalvetor.mobile.data.meridian.category.MeridianCategoryService
import net.dalvetor.mobile.data.meridian.map.MeridianMapContentRepository
import net.dalvetor.mobile.data.meridian.map.MeridianMapMapper
import net.dalvetor.mobile.data.meridian.map.MeridianMapRepository
import net.dalvetor.mobile.data.meridian.map.MeridianMapService
import net.dalvetor.mobile.data.meridian.placemark.MeridianPlacemarkMapper
import net.dalvetor.mobile.data.meridian.placemark.MeridianPlacemarkRepository
import net.dalvetor.mobile.data.meridian.placemark.MeridianPlacemarkService
import net.dalvetor.mobile.data.meridian.placemark.PlacemarkContentUpdateRepository
import net.dalvetor.mobile.stubserver.LocalServer
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preferences.SharedPreferencesLastUpdateRepository
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import topsearches.TopSearchesRepository

@RunWith(RobolectricTestRunner::class)
class WhereIsContentRefresherTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * In memory, so each test instance starts with empty tables. close() after every test releases
     * it.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, MCODatabase::class.java).build()

    @After
    fun close() = database.close()

    @Test
    fun theRefreshLoadsTheBundledContentThenTheServersUpdates() {
        LocalServer.start()
        val retrofit = NetworkModule().provideRetrofit(HostUrl(), OkHttpClient(), AnnotationConverterFactory(),
            GsonConverterFactory.create(), RxJava2CallAdapterFactory.create())
        // A fixed en-US locale tag, handed to all three repositories.
        val english = object : LanguageProvider {
            override fun getLocaleTag() = "en-US"
        }
        // The resolver names each content type by its class's simple name, and this one updater is
        // shared by all three content repositories, so they all record versions through the same
        // version repository.
        val updater = ContentUpdater(ContentVersionRepositoryImpl(database.getSupportDao(), object : ContentVersionTypeResolver {
            override fun <T : Any> getContentTypeName(type: Class<T>) = type.simpleName
        }), 1)
        val loader = ContentLoader(context)
        val maps = MeridianMapRepository(database.getMeridianMapDao(), MeridianMapMapper(), english,
            MeridianMapContentRepository(retrofit.create(MeridianMapService::class.java), database.getMeridianMapDao(),
                database, updater, loader, Gson()))
        val categories = MeridianCategoryRepository(database.getMeridianCategoryDao(), MeridianCategoryMapper(), english,
            MeridianCategoryContentRepository(retrofit.create(MeridianCategoryService::class.java),
                database.getMeridianCategoryDao(), database, updater, loader, Gson()))
        val placemarks = MeridianPlacemarkRepository(database.getMeridianPlacemarkDao(), database.getMeridianCategoryDao(),
            MeridianPlacemarkMapper(), english,
            PlacemarkContentUpdateRepository(retrofit.create(MeridianPlacemarkService::class.java),
                database.getMeridianPlacemarkDao(), database, updater, loader, Gson()))

        // The refresh runs on its own once scheduled, so the result is polled for below rather
        // than read right away.
        WhereIsContentRefresher(maps, categories, placemarks, SharedPreferencesLastUpdateRepository(context, "map"))
            .scheduleRefresh(0, 0)

        // The bundled files hold version 100; the server's update to 102 renames belt 7.
        val deadline = System.currentTimeMillis() + 10_000
        while (placemarks.findPlacemark("6102", "5001")?.name != "Baggage belt 7 (international)" &&
            System.currentTimeMillis() < deadline) Thread.sleep(50)

        assertEquals("Baggage belt 7 (international)", placemarks.findPlacemark("6102", "5001")?.name)
        // Categories are compared in order, so the repository's ordering is part of the check.
        assertEquals(listOf("Gates", "Food and drink"), categories.getCategories().map { it.name })
        // Map ids are sorted before comparing, so only the set of ids is checked, not the order
        // getMaps returns.
        assertEquals(listOf("4813734383976448", "5001", "YOUR-MERIDIAN-LOCATION-ID"), maps.getMaps().map { it.id }.sorted())
        // The search screen offers the categories as its top searches.
        assertEquals(listOf("Gates", "Food and drink"), TopSearchesRepository(categories).fetch().blockingGet())
    }
}
