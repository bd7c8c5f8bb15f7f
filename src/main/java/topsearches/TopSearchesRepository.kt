package topsearches

import category.CategoryRepository
import io.reactivex.Single

/**
 * The terms offered before the user types: the names of the where-is categories, in the app's order.
 */
class TopSearchesRepository(private val categoryRepository: CategoryRepository) {
    fun fetch(): Single<List<String>> = Single.fromCallable { categoryRepository.getCategories().mapNotNull { it.name } }
}
