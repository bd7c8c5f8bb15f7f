/*
 * Groups a table's colors into header row colors, body row colors and outline colors, each
 * produced by its own builder when Builder.build() runs. Equality, hashing and toString cover all
 * three parts in that order.
 */
package table.style

public class TableColors private constructor(
  public val header: TableRowColors,
  public val body: TableRowColors,
  public val outline: TableOutlineColors,
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TableColors) return false
    if (header != other.header) return false
    if (body != other.body) return false
    if (outline != other.outline) return false
    return true
  }

  override fun hashCode(): Int {
    var result = header.hashCode()
    result = 31 * result + body.hashCode()
    result = 31 * result + outline.hashCode()
    return result
  }

  override fun toString(): String {
    return "TableColors(" +
      "header=$header, " +
      "body=$body, " +
      "outline=$outline" +
      ")"
  }

  public class Builder {
    /**
     * Header and body use separate TableRowColors builders, so both start at the row defaults but
     * are distinct objects.
     */
    private var header: TableRowColors.Builder = TableRowColors.Builder()
    private var body: TableRowColors.Builder = TableRowColors.Builder()
    private var outline: TableOutlineColors.Builder = TableOutlineColors.Builder()

    public fun build(): TableColors =
      TableColors(
        header = header.build(),
        body = body.build(),
        outline = outline.build(),
      )
  }
}
