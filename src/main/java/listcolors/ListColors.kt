package listcolors

/**
 * Color specification for all list styles
 *
 * @property ordered ordered list colors
 * @property unordered unordered list colors
 * @property task task list colors
 */
data class ListColors private constructor(
    val ordered: OrderedListColors,
    val unordered: UnorderedListColors,
    val task: TaskListColors,
) {
    class ListColorsBuilder {
        private val ordered = OrderedListColors.OrderedListColorsBuilder()
        private val unordered = UnorderedListColors.UnorderedListColorsBuilder()
        private val task = TaskListColors.TaskListColorsBuilder()

        /**
         * Each call assembles a new ListColors from the three nested builders. The private
         * constructor routes creation through this builder.
         */
        fun build(): ListColors = ListColors(
            ordered = ordered.build(),
            unordered = unordered.build(),
            task = task.build(),
        )
    }
}
