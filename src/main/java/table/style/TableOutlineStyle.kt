/*
 * Keeps an outline style as four independent TableDividerStyle builders, and build() converts each
 * one in left, top, right, bottom order. Each divider builder starts at Dp.Unspecified, so an
 * untouched outline has an unspecified thickness on every side. Equality and hashing compare all
 * four sides.
 */
package table.style

/**
 * Defines the styling for the table's outline, one divider per side.
 */
public class TableOutlineStyle private constructor(
  public val left: TableDividerStyle,
  public val top: TableDividerStyle,
  public val right: TableDividerStyle,
  public val bottom: TableDividerStyle,
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TableOutlineStyle) return false
    if (left != other.left) return false
    if (top != other.top) return false
    if (right != other.right) return false
    if (bottom != other.bottom) return false
    return true
  }

  /**
   * Combines the sides in declaration order with multiplier 31, matching the fields that equals
   * compares.
   */
  override fun hashCode(): Int {
    var result = left.hashCode()
    result = 31 * result + top.hashCode()
    result = 31 * result + right.hashCode()
    result = 31 * result + bottom.hashCode()
    return result
  }

  override fun toString(): String {
    return "TableOutlineStyle(" +
      "left=$left, " +
      "top=$top, " +
      "right=$right, " +
      "bottom=$bottom" +
      ")"
  }

  public class Builder {
    /**
     * Each side has its own builder object, so state held for one side is never shared with
     * another.
     */
    private var left: TableDividerStyle.Builder = TableDividerStyle.Builder()
    private var top: TableDividerStyle.Builder = TableDividerStyle.Builder()
    private var right: TableDividerStyle.Builder = TableDividerStyle.Builder()
    private var bottom: TableDividerStyle.Builder = TableDividerStyle.Builder()

    public fun build(): TableOutlineStyle =
      TableOutlineStyle(
        left = left.build(),
        top = top.build(),
        right = right.build(),
        bottom = bottom.build(),
      )
  }
}
