/*
 * Shows categories in a selector as a single group under the optional header, and marks the one
 * whose id equals selectedCategoryId as selected.
 */
package net.dalvetor.mobile.whereis

import net.dalvetor.mobile.domain.category.model.Category
import selector.SelectorFragment
import app.selector.SelectorGroup
import app.selector.SelectorOption

class CategorySections(private val header: String? = null) : SelectorFragment<Category>() {
    fun updateCategories(categories: List<Category>, selectedCategoryId: String) {
        // Clears the adapter's items first, so each call replaces the list instead of appending a
        // second group.
        getAdapter().getItems().clear()
        addGroup(
            SelectorGroup(
                groupName = header,
                items = categories.map { category: Category ->
                    SelectorOption(
                        displayText = category.name,
                        data = category,
                        isSelected = category.id == selectedCategoryId
                    )
                }
            )
        )
    }
}
