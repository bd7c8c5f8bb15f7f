/*
 * Holds the text and divider colors for one row group of a table, produced by Builder.build() from
 * the builder's current values. The header and body rows each get their own instance through
 * TableColors, and equality and hashing use both colors.
 */
package table.style

import androidx.compose.ui.graphics.Color

public class TableRowColors private constructor(
  public val text: Color,
  public val divider: Color,
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TableRowColors) return false
    if (text != other.text) return false
    if (divider != other.divider) return false
    return true
  }

  /**
   * Hashes text first and then divider with multiplier 31, in the same order that equals checks
   * them.
   */
  override fun hashCode(): Int {
    var result = text.hashCode()
    result = 31 * result + divider.hashCode()
    return result
  }

  override fun toString(): String {
    return "TableRowColors(" +
      "text=$text, " +
      "divider=$divider" +
      ")"
  }

  /**
   * text defaults to Color.Black and divider to Color.Gray, so build() always has a value for both.
   */
  public class Builder {
    private var text: Color = Color.Black
    private var divider: Color = Color.Gray

    public fun build(): TableRowColors =
      TableRowColors(
        text = text,
        divider = divider,
      )
  }
}
