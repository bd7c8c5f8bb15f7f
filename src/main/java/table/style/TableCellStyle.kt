/*
 * Pairs cell padding, built by a ListLayout.PaddingBuilder, with a Compose TextStyle. Builder
 * collects both, and build() produces the immutable value that the header and body styles embed.
 */
package table.style

import androidx.compose.ui.text.TextStyle
import layout.ListLayout

public class TableCellStyle private constructor(
  public val padding: ListLayout,
  public val textStyle: TextStyle,
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TableCellStyle) return false
    if (padding != other.padding) return false
    if (textStyle != other.textStyle) return false
    return true
  }

  override fun hashCode(): Int {
    var result = padding.hashCode()
    result = 31 * result + textStyle.hashCode()
    return result
  }

  override fun toString(): String {
    return "TableCellStyle(" +
      "padding=$padding, " +
      "textStyle=$textStyle" +
      ")"
  }

  public class Builder {
    private var padding: ListLayout.PaddingBuilder =
      ListLayout.PaddingBuilder()
    /**
     * Starts as an empty TextStyle(). setTextStyle replaces it outright rather than merging, so
     * any earlier text settings are dropped.
     */
    private var textStyle: TextStyle = TextStyle()

    public fun build(): TableCellStyle =
      TableCellStyle(
        padding = padding.build(),
        textStyle = textStyle,
      )

    public fun setTextStyle(textStyle: TextStyle) {
      this.textStyle = textStyle
    }
  }
}
