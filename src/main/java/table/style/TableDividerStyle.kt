/*
 * Holds a divider style with a single Dp thickness. Equality and hash code depend only on that
 * value, and Builder.build() copies the builder's current thickness into the new instance.
 */
package table.style

import androidx.compose.ui.unit.Dp

public class TableDividerStyle private constructor(
  public val thickness: Dp,
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TableDividerStyle) return false
    if (thickness != other.thickness) return false
    return true
  }

  /**
   * Delegates to Dp's own hash, which keeps it consistent with equals comparing thickness alone.
   */
  override fun hashCode(): Int {
    return thickness.hashCode()
  }

  override fun toString(): String {
    return "TableDividerStyle(" +
      "thickness=$thickness" +
      ")"
  }

  public class Builder {
    /**
     * Every divider starts at Dp.Unspecified until changed.
     */
    private var thickness: Dp = Dp.Unspecified

    public fun build(): TableDividerStyle =
      TableDividerStyle(
        thickness = thickness,
      )
  }
}
