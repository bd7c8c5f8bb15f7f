/*
 * Describes a table body as one cell style plus separate horizontal and vertical divider styles.
 * Each part comes from its own nested builder when Builder.build() runs. editCell changes the cell
 * builder in place beforehand, and equality and hashing cover all three parts.
 */
package table.style

public class TableBodyStyle private constructor(
  public val cell: TableCellStyle,
  public val horizontalDivider: TableDividerStyle,
  public val verticalDivider: TableDividerStyle,
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TableBodyStyle) return false
    if (cell != other.cell) return false
    if (horizontalDivider != other.horizontalDivider) return false
    if (verticalDivider != other.verticalDivider) return false
    return true
  }

  override fun hashCode(): Int {
    var result = cell.hashCode()
    result = 31 * result + horizontalDivider.hashCode()
    result = 31 * result + verticalDivider.hashCode()
    return result
  }

  override fun toString(): String {
    return "TableBodyStyle(" +
      "cell=$cell, " +
      "horizontalDivider=$horizontalDivider, " +
      "verticalDivider=$verticalDivider" +
      ")"
  }

  public class Builder {
    private var cell: TableCellStyle.Builder = TableCellStyle.Builder()
    private var horizontalDivider: TableDividerStyle.Builder = TableDividerStyle.Builder()
    /**
     * The two dividers come from separate builders, so they are independent TableDividerStyle
     * values even though they share the same defaults.
     */
    private var verticalDivider: TableDividerStyle.Builder = TableDividerStyle.Builder()

    public fun build(): TableBodyStyle =
      TableBodyStyle(
        cell = cell.build(),
        horizontalDivider = horizontalDivider.build(),
        verticalDivider = verticalDivider.build(),
      )

    public fun editCell(block: TableCellStyle.Builder.() -> Unit) {
      cell.block()
    }
  }
}
