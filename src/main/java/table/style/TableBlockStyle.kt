/*
 * Holds an immutable table block style built from a tree of nested builders. Builder owns one
 * builder per part (padding, header, body, outline) plus four cell size bounds, and build() turns
 * each part builder into its finished value. Callers change the header and body parts in place
 * through editHeader and editBody, then call build(). The result compares, hashes and prints by
 * all eight properties, so two separately built styles with the same settings are equal.
 */
package table.style

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import layout.ListLayout

/**
 * The constructor is private, so instances come only from Builder.build().
 */
public class TableBlockStyle private constructor(
  public val padding: ListLayout,
  public val cellMinWidth: Dp,
  public val cellMaxWidth: Dp,
  public val cellMinHeight: Dp,
  public val cellMaxHeight: Dp,
  public val header: TableHeaderStyle,
  public val body: TableBodyStyle,
  public val outline: TableOutlineStyle,
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TableBlockStyle) return false
    if (padding != other.padding) return false
    if (cellMinWidth != other.cellMinWidth) return false
    if (cellMaxWidth != other.cellMaxWidth) return false
    if (cellMinHeight != other.cellMinHeight) return false
    if (cellMaxHeight != other.cellMaxHeight) return false
    if (header != other.header) return false
    if (body != other.body) return false
    if (outline != other.outline) return false
    return true
  }

  /**
   * Folds the same eight fields that equals checks, in order, with multiplier 31, so objects that
   * are equal under equals get equal hash codes.
   */
  override fun hashCode(): Int {
    var result = padding.hashCode()
    result = 31 * result + cellMinWidth.hashCode()
    result = 31 * result + cellMaxWidth.hashCode()
    result = 31 * result + cellMinHeight.hashCode()
    result = 31 * result + cellMaxHeight.hashCode()
    result = 31 * result + header.hashCode()
    result = 31 * result + body.hashCode()
    result = 31 * result + outline.hashCode()
    return result
  }

  override fun toString(): String {
    return "TableBlockStyle(" +
      "padding=$padding, " +
      "cellMinWidth=$cellMinWidth, " +
      "cellMaxWidth=$cellMaxWidth, " +
      "cellMinHeight=$cellMinHeight, " +
      "cellMaxHeight=$cellMaxHeight, " +
      "header=$header, " +
      "body=$body, " +
      "outline=$outline" +
      ")"
  }

  public class Builder {
    private var padding: ListLayout.PaddingBuilder =
      ListLayout.PaddingBuilder()
    /**
     * The bounds default to a 0.dp minimum and a Dp.Infinity maximum, so an untouched builder
     * places no size limit on cells in either direction.
     */
    private var cellMinWidth: Dp = 0.dp
    private var cellMaxWidth: Dp = Dp.Infinity
    private var cellMinHeight: Dp = 0.dp
    private var cellMaxHeight: Dp = Dp.Infinity
    private var header: TableHeaderStyle.Builder = TableHeaderStyle.Builder()
    private var body: TableBodyStyle.Builder = TableBodyStyle.Builder()
    private var outline: TableOutlineStyle.Builder = TableOutlineStyle.Builder()

    public fun build(): TableBlockStyle =
      TableBlockStyle(
        padding = padding.build(),
        cellMinWidth = cellMinWidth,
        cellMaxWidth = cellMaxWidth,
        cellMinHeight = cellMinHeight,
        cellMaxHeight = cellMaxHeight,
        header = header.build(),
        body = body.build(),
        outline = outline.build(),
      )

    /**
     * Runs block with the stored header builder as receiver. Edits stay on that builder across
     * calls and appear only in the next build().
     */
    public fun editHeader(block: TableHeaderStyle.Builder.() -> Unit) {
      header.block()
    }

    public fun editBody(block: TableBodyStyle.Builder.() -> Unit) {
      body.block()
    }
  }
}
