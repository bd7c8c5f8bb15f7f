/*
 * Serves domain categories for the current language, limited to and ordered by the ids in
 * AppCodes.codes. refreshCategories hands off to the content repository's update.
 * observeCategories queries the dao, sorts the rows, and then maps them. getCategories pulls a
 * value from that same stream through OptionalUnwrapper and falls back to an empty list.
 */
package net.dalvetor.mobile.data.meridian.category

import category.CategoryRepository
import app.config.AppCodes
import io.reactivex.Completable
import io.reactivex.Observable
import net.dalvetor.mobile.data.meridian.category.model.MeridianCategory
import net.dalvetor.mobile.domain.category.model.Category
import com.jalsanix.utility.utils.locale.LanguageProvider
import reactive.OptionalUnwrapper

class MeridianCategoryRepository(
    private val dao: MeridianCategoryDao,
    private val mapper: MeridianCategoryMapper,
    private val languageProvider: LanguageProvider,
    private val contentUpdater: MeridianCategoryContentRepository
): CategoryRepository {

    /**
     * The tag is read on each access, so a language change affects the next query. An Observable
     * that is already running keeps the tag it was built with.
     */
    private val currentLanguage
        get() = languageProvider.getLanguageTag()

    override fun refreshCategories(): Completable =
            contentUpdater.update()

    /**
     * Sorting happens before mapping because the comparator works on MeridianCategory ids.
     */
    override fun observeCategories(): Observable<List<Category>> =
            dao.getCategoriesByIds(currentLanguage, AppCodes.codes)
                    .map(::sortCategories)
                    .map(mapper::toCategories)

    private fun sortCategories(unsortedCategories: List<MeridianCategory>): List<MeridianCategory> =
            unsortedCategories.sortedWith(CategoryIdComparator())

    override fun getCategories(): List<Category> =
            OptionalUnwrapper.unwrap(observeCategories()).orEmpty()

    /**
     * Orders categories by the index of their id in AppCodes.
     */
    private class CategoryIdComparator : Comparator<MeridianCategory> {

        // For example, with codes ["b", "a"], id "b" has index 0 and id "a" has index 1, so "b"
        // sorts first. An id that is missing from codes gets -1 and sorts ahead of all known ids,
        // and sortedWith keeps equal entries in their original order.
        override fun compare(o1: MeridianCategory, o2: MeridianCategory): Int {
            val indexOfCategory1 = AppCodes.codes.indexOf(o1.id)
            val indexOfCategory2 = AppCodes.codes.indexOf(o2.id)
            return compareValues(indexOfCategory1, indexOfCategory2)
        }

    }
}
