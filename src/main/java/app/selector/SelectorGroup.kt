package app.selector

/**
 * A single group of selection options
 */
class SelectorGroup<T>(
    val groupName: String?,
    val items: Collection<SelectorOption<T>>
)
