/*
 * Serves domain maps for the current language. refreshMaps runs the content repository's update,
 * and observeMaps streams dao rows through the mapper. getMaps takes one value from that stream
 * through OptionalUnwrapper, with an empty list as the fallback.
 */
package net.dalvetor.mobile.data.meridian.map

import app.repository.maps.MapRepository
import reactive.OptionalUnwrapper
import io.reactivex.Completable
import io.reactivex.Observable
import net.dalvetor.mobile.domain.map.model.Map
import com.jalsanix.utility.utils.locale.LanguageProvider

class MeridianMapRepository(
    private val dao: MeridianMapDao,
    private val mapper: MeridianMapMapper,
    private val languageProvider: LanguageProvider,
    private val contentUpdater: MeridianMapContentRepository
): MapRepository {

    override fun refreshMaps(): Completable =
            contentUpdater.update()

    override fun observeMaps(): Observable<List<Map>> =
            dao.getMapsByLanguage(
                    language = currentLanguage
            ).map(mapper::toMaps)

    override fun getMaps(): List<Map> =
            OptionalUnwrapper.unwrap(observeMaps()).orEmpty()

    /**
     * Builds the whole list again on each call and scans it by id. It returns null when nothing
     * matches, and the first hit if ids repeat.
     */
    override fun getMap(mapId: String): Map? = getMaps().firstOrNull { it.id == mapId }

    /**
     * The tag is read fresh on each access, so each new query uses the language that is current at
     * that moment.
     */
    private val currentLanguage
        get() = languageProvider.getLanguageTag()
}
