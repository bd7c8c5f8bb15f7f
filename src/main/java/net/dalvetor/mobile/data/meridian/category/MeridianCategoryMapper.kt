/*
 * Converts stored category records into the domain Category, keeping only id and name.
 */
package net.dalvetor.mobile.data.meridian.category

import net.dalvetor.mobile.data.meridian.category.model.MeridianCategory
import net.dalvetor.mobile.domain.category.model.Category

class MeridianCategoryMapper {

    /**
     * Produces one Category for each input, in the same order.
     */
    fun toCategories(meridianCategories: List<MeridianCategory>): List<Category> = meridianCategories.map(::toCategory)

    fun toCategory(meridianCategory: MeridianCategory): Category =
            Category(
                    id = meridianCategory.id,
                    name = meridianCategory.name,
            )
}
