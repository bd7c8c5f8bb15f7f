/*
 * Describes a table header as a cell style and one divider style, each built from a nested
 * builder. Callers adjust the cell part through editCell before build(), and equality and hashing
 * use both parts.
 */
package table.style

public class TableHeaderStyle private constructor(
  public val cell: TableCellStyle,
  public val divider: TableDividerStyle,
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TableHeaderStyle) return false
    if (cell != other.cell) return false
    if (divider != other.divider) return false
    return true
  }

  override fun hashCode(): Int {
    var result = cell.hashCode()
    result = 31 * result + divider.hashCode()
    return result
  }

  override fun toString(): String {
    return "TableHeaderStyle(" +
      "cell=$cell, " +
      "divider=$divider" +
      ")"
  }

  public class Builder {
    private var cell: TableCellStyle.Builder = TableCellStyle.Builder()
    private var divider: TableDividerStyle.Builder = TableDividerStyle.Builder()

    public fun build(): TableHeaderStyle =
      TableHeaderStyle(
        cell = cell.build(),
        divider = divider.build(),
      )

    /**
     * Applies block to the stored cell builder, so several calls add their changes onto the same
     * builder.
     */
    public fun editCell(block: TableCellStyle.Builder.() -> Unit) {
      cell.block()
    }
  }
}
