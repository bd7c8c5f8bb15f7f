package listcolors

import androidx.compose.ui.graphics.Color

/**
 * Color specification for task lists.
 *
 * @property text color of task list content text
 * @property checked color for a checked item
 * @property unchecked color for an unchecked item
 * @property checkmark color of the checkmark
 */
data class TaskListColors(
    override val text: Color,
    val checked: Color,
    val unchecked: Color,
    val checkmark: Color
) : ListColorsBase {
    class TaskListColorsBuilder {
        var textColor: Color = Color.Black
        var checkedColor: Color = Color.Black
        var uncheckedColor: Color = Color.Black
        /**
         * The checkmark defaults to white so it contrasts with the black checked default.
         */
        var checkmarkColor: Color = Color.White

        /**
         * Unlike the list indicators, no field falls back to textColor. Every color keeps its own
         * default.
         */
        fun build(): TaskListColors {
            return TaskListColors(
                text = textColor,
                checked = checkedColor,
                unchecked = uncheckedColor,
                checkmark = checkmarkColor
            )
        }
    }
}
