/*
 * Resolves one color for each side of the table outline from optional per-side, grouped and common
 * colors held in the builder. For each side, build() takes the first non-null value in a fixed
 * chain, so the finished object never holds a null color. Equality and hashing cover all four
 * sides.
 */
package table.style

import androidx.compose.ui.graphics.Color

public class TableOutlineColors private constructor(
  public val left: Color,
  public val top: Color,
  public val right: Color,
  public val bottom: Color,
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TableOutlineColors) return false
    if (left != other.left) return false
    if (top != other.top) return false
    if (right != other.right) return false
    if (bottom != other.bottom) return false
    return true
  }

  override fun hashCode(): Int {
    var result = left.hashCode()
    result = 31 * result + top.hashCode()
    result = 31 * result + right.hashCode()
    result = 31 * result + bottom.hashCode()
    return result
  }

  override fun toString(): String {
    return "TableOutlineColors(" +
      "left=$left, " +
      "top=$top, " +
      "right=$right, " +
      "bottom=$bottom" +
      ")"
  }

  public class Builder {
    /**
     * Null means not set. All four sides and both groups start unset, while color starts at
     * Color.Black.
     */
    private var left: Color? = null
    private var top: Color? = null
    private var right: Color? = null
    private var bottom: Color? = null
    private var horizontal: Color? = null
    private var vertical: Color? = null
    /**
     * Suppose left is null, horizontal is Red and color is Black. Then left and right both resolve
     * to Red, while top and bottom resolve to Black because vertical is null.
     */
    private var color: Color = Color.Black

    // Each side falls back to its shared side color, then to the common color.
    public fun build(): TableOutlineColors =
      TableOutlineColors(
        left = left ?: horizontal ?: color,
        top = top ?: vertical ?: color,
        right = right ?: horizontal ?: color,
        bottom = bottom ?: vertical ?: color,
      )
  }
}
