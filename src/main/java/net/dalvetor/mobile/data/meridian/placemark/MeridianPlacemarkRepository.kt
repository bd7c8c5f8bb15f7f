/*
 * Answers PlacemarkSource lookups from the local placemark store, filtered by the current language
 * tag, and hands refresh to the updater that reloads that store. Each lookup asks the DAO for an
 * Observable and maps the rows through MeridianPlacemarkMapper. The synchronous finders collapse
 * that stream with unwrap and fall back to null or an empty list when unwrap returns null. Search
 * also asks the category DAO for matches, so placemarks filed under a matching category are found
 * even when their own text does not match.
 */
package net.dalvetor.mobile.data.meridian.placemark

import io.reactivex.Completable
import io.reactivex.Observable
import com.jalsanix.utility.utils.locale.LanguageProvider
import net.dalvetor.mobile.data.meridian.category.MeridianCategoryDao
import net.dalvetor.mobile.data.meridian.category.model.MeridianCategory
import net.dalvetor.mobile.domain.placemark.model.Placemark
import app.placemark.PlacemarkSource
import androidx.sqlite.db.SimpleSQLiteQuery
import reactive.OptionalUnwrapper.unwrap

class MeridianPlacemarkRepository(
    private val dao: MeridianPlacemarkDao,
    private val categoryDao: MeridianCategoryDao,
    private val mapper: MeridianPlacemarkMapper,
    private val languageProvider: LanguageProvider,
    private val contentUpdater: PlacemarkContentUpdateRepository
) : PlacemarkSource {

    companion object {
        private const val MCO_KEY_SUFFIX = "_MCO"
    }

    override fun refresh(): Completable {
        return contentUpdater.update()
    }

    override fun findPlacemark(placemarkId: String, mapId: String): Placemark? {
        return dao.getPlacemarkById(currentLanguage(), placemarkId, mapId).unwrap()?.let(mapper::toPlacemark)
    }

    /**
     * Collapses the same stream as observePlacemarksForCarRental; a null category gives an empty
     * list without querying the DAO.
     */
    override fun findByCategory(category: String?): List<Placemark> {
        return observePlacemarksForCarRental(category).unwrap() ?: emptyList()
    }

    override fun observePlacemarks(): Observable<List<Placemark>> {
        return dao.getPlacemarksByLanguage(currentLanguage())
            .map(mapper::toPlacemarks)
    }

    override fun findByGate(gate: String?): Placemark? {
        if (gate == null) return null
        return dao.getPlacemarkByTypeValue(currentLanguage(), "gate", gate)
            .unwrap()
            ?.let(mapper::toPlacemark)
    }

    override fun searchPlacemarks(searchTerm: String): Observable<List<Placemark>> {
        val searchCategories = searchCategories(searchTerm)
        // One %term% pattern fills the keywords, name and typeName placeholders; for searchTerm
        // "cafe" it is %cafe%.
        val categoriesQuery = "%${searchTerm}%"
        val arguments = arrayOf(
            currentLanguage(),
            categoriesQuery,
            categoriesQuery,
            categoriesQuery
        )

        // These values bind after the four fixed arguments and in the same order as the appended
        // OR clauses. For example, categories c1 and c2 give [lang, %cafe%, %cafe%, %cafe%, %c1%,
        // %c2%].
        val categoriesArg = searchCategories
            .map { "%${it.id}%" }

        // One extra LIKE clause for each matching category id
        val math = searchCategories
            .fold(StringBuilder()) { builder, _ -> builder.append(" OR categoryIds LIKE ?") }
            .toString()

        // With no matching categories, math is empty and the query has exactly the four
        // placeholders that the fixed arguments fill.
        val query = SimpleSQLiteQuery(
            "SELECT * FROM placemark WHERE language = ? AND (keywords LIKE ? OR name LIKE ? OR typeName LIKE ? $math)",
            arguments + categoriesArg
        )
        return dao.queryPlacemarks(query).map(mapper::toPlacemarks)
    }

    override fun findByBaggageBelt(baggageBelt: String?): Placemark? {
        if (baggageBelt == null) return null
        return dao.getPlacemarkByTypeValue(currentLanguage(), "baggage", baggageBelt)
            .unwrap()
            ?.let(mapper::toPlacemark)
    }

    /**
     * Keys are normalized by addMcoSuffix before the lookup, and a null from unwrap becomes an
     * empty list.
     */
    override fun findByKeys(vararg keys: String): List<Placemark> {
        return dao.getPlacemarksByKeys(addMcoSuffix(keys)).unwrap()?.map(mapper::toPlacemark)
            ?: emptyList()
    }

    override fun findByIata(iata: String?): List<Placemark> {
        return observePlacemarksForAirline(iata).unwrap().orEmpty()
    }

    /**
     * A null IATA code returns a single empty list without a DAO query; findByIata collapses this
     * same stream.
     */
    fun observePlacemarksForAirline(iata: String?): Observable<List<Placemark>> {
        if (iata == null) return Observable.just(emptyList())
        return dao.getPlacemarksByAirline(currentLanguage(), iata).map(mapper::toPlacemarks)
    }

    fun observePlacemarksForCarRental(category: String?): Observable<List<Placemark>> {
        if (category == null) return Observable.just(emptyList())
        return dao.getPlacemarksByCategory(currentLanguage(), category).map(mapper::toPlacemarks)
    }

    /**
     * Appends _MCO only when it is missing, so the suffix is never doubled: ["a", "b_MCO"] becomes
     * ["a_MCO", "b_MCO"].
     */
    private fun addMcoSuffix(keys: Array<out String>): Array<String> {
        return keys.map { if (it.endsWith(MCO_KEY_SUFFIX)) it else "$it$MCO_KEY_SUFFIX" }.toTypedArray()
    }

    private fun searchCategories(searchTerm: String): List<MeridianCategory> {
        return categoryDao.searchCategories(currentLanguage(), searchTerm).unwrap() ?: emptyList()
    }

    /**
     * The tag is read on every call, so a language change affects the next query without
     * rebuilding the repository.
     */
    private fun currentLanguage(): String {
        return languageProvider.getLanguageTag()
    }
}
