package category

import io.reactivex.Completable
import io.reactivex.Observable
import net.dalvetor.mobile.domain.category.model.Category

/**
 * The where-is categories in the current language, in the app's order.
 */
interface CategoryRepository {
    fun refreshCategories(): Completable

    fun observeCategories(): Observable<List<Category>>

    fun getCategories(): List<Category>
}
