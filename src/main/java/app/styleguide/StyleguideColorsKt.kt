/*
 * Renders a scrollable styleguide screen of the app's palette in Compose. StyleguideColors is the
 * public entry. It stacks headings, then one ColorTile per semantic theme color read through
 * ThemeAccessors, then one horizontally scrolling PrimitiveColorRow per raw palette object. Tiles
 * and strip cells both print their color's hex text through colorToHex, so every value shown
 * passes through that one formatter. Header and SubHeader share padding and text color and differ
 * only in typography style.
 */
package app.styleguide

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import app.theme.BackgroundColors
import app.theme.Dimens
import app.theme.ErrorColors
import app.theme.NeutralColors
import app.theme.OutlineColors
import app.theme.PrimaryColors
import app.theme.SecondaryColors
import app.theme.SuccessColors
import app.theme.SurfaceColors
import app.theme.TertiaryColors
import app.theme.ThemeAccessors
import app.theme.WarningColors

/**
 * Draws one semantic color as a 130dp rounded block with a caption card pinned to its bottom.
 * Modifier order matters here. The first horizontal padding comes before background, so it acts as
 * an outer margin and the color starts 16dp in from each side. The second padding comes after
 * height, so it insets the caption card inside the colored area.
 */
@Composable
private fun ColorTile(color: Color, label: String, modifier: Modifier = Modifier) {
  Box(
    modifier = modifier
      .padding(horizontal = Dimens.space16)
      .background(color, RoundedCornerShape(20.dp))
      .height(130.dp)
      .padding(Dimens.space16),
    contentAlignment = Alignment.BottomCenter,
  ) {
    // The caption card always uses the theme background and onBackground colors, whatever the tile
    // color is. The label stays readable even on tiles such as OnBackground, whose color matches
    // the text.
    Column(
      modifier = Modifier
        .background(ThemeAccessors.colors.background.background, RoundedCornerShape(10.dp))
        .fillMaxWidth()
        .padding(horizontal = Dimens.space16, vertical = Dimens.space8),
    ) {
      Text(
        text = label,
        color = ThemeAccessors.colors.background.onBackground,
        style = ThemeAccessors.typography.label,
      )
      // The second line shows the hex form of the same color, so each tile carries both its role
      // name and its exact value.
      Text(
        text = colorToHex(color),
        color = ThemeAccessors.colors.background.onBackground,
        style = ThemeAccessors.typography.body,
      )
    }
  }
}

/**
 * Section heading. It matches SubHeader in padding and color, so both line up with the 16dp inset
 * of the tiles and rows, but it uses the heading style.
 */
@Composable
private fun Header(label: String, modifier: Modifier = Modifier) {
  Text(
    text = label,
    modifier = modifier.padding(horizontal = Dimens.space16),
    color = ThemeAccessors.colors.background.onBackground,
    style = ThemeAccessors.typography.heading,
  )
}

/**
 * Draws a strip of raw palette swatches side by side, one 100dp-high cell per list entry, in list
 * order. Taking an ImmutableList gives a parameter type the Compose compiler treats as stable.
 */
@Composable
private fun PrimitiveColorRow(colors: ImmutableList<ColorSwatch>, modifier: Modifier = Modifier) {
  // The cells sit edge to edge with no spacing, so the 20dp clip rounds only the outer ends of the
  // strip. horizontalScroll lets a long list, such as the eight-cell Neutrals row, run past the
  // screen width.
  Row(
    modifier = modifier
      .horizontalScroll(rememberScrollState())
      .padding(horizontal = Dimens.space16)
      .clip(RoundedCornerShape(20.dp))
      .fillMaxWidth()
      .height(100.dp),
  ) {
    // Each cell's width comes from its own text plus 12dp of padding per side, not from a share of
    // the row. Labels of different lengths therefore give cells of different widths.
    for (swatch in colors) {
      Box(
        modifier = Modifier
          .fillMaxHeight()
          .background(swatch.color)
          .padding(horizontal = Dimens.space12, vertical = Dimens.space16),
      ) {
        // The swatch flag picks the text color. True gives surface1, the swatch labelled Dark in
        // the Neutrals row. False gives surface8, the one labelled 0%.
        Text(
          text = swatch.name,
          modifier = Modifier.align(Alignment.TopCenter),
          color = if (swatch.isTextDark) SurfaceColors.surface1 else SurfaceColors.surface8,
          style = ThemeAccessors.typography.labelSmall,
        )
        // Uses the same color rule as the name, so both lines of a cell always match. Aligning to
        // BottomCenter puts the hex at the opposite end of the cell from the name, inside the 16dp
        // vertical padding.
        Text(
          text = colorToHex(swatch.color),
          modifier = Modifier.align(Alignment.BottomCenter),
          color = if (swatch.isTextDark) SurfaceColors.surface1 else SurfaceColors.surface8,
          style = ThemeAccessors.typography.bodySmall,
        )
      }
    }
  }
}

/**
 * Public screen entry. The caller's modifier comes first, then background before verticalScroll,
 * so the fill covers the whole viewport instead of moving with the content. systemBarsPadding and
 * the 16dp vertical padding come after the scroll, so they pad the scrolled content: the first
 * item starts below the status bar and the last ends above the navigation bar.
 */
@Composable
fun StyleguideColors(modifier: Modifier = Modifier) {
  // spacedBy puts 16dp between every child, headers and subheaders included, so no child needs its
  // own vertical gap.
  Column(
    modifier = (
      modifier
        .background(ThemeAccessors.colors.background.background)
        .verticalScroll(rememberScrollState())
    ).systemBarsPadding().padding(vertical = Dimens.space16),
    verticalArrangement = Arrangement.spacedBy(Dimens.space16),
  ) {
    // First section. These are semantic roles read from ThemeAccessors.colors, so the tiles follow
    // the current theme. Each group starts with a color and its on-color. primary1 is the only
    // group with a light40 entry.
    Header("Color Usage")
    SubHeader("Primary1")
    ColorTile(ThemeAccessors.colors.primary1.color, "Primary")
    ColorTile(ThemeAccessors.colors.primary1.onColor, "OnPrimary")
    ColorTile(ThemeAccessors.colors.primary1.light, "PrimaryLight")
    ColorTile(ThemeAccessors.colors.primary1.light40, "PrimaryLight40")
    ColorTile(ThemeAccessors.colors.primary1.dark, "PrimaryDark")
    SubHeader("Primary2")
    ColorTile(ThemeAccessors.colors.primary2.color, "Primary2")
    ColorTile(ThemeAccessors.colors.primary2.onColor, "OnPrimary2")
    ColorTile(ThemeAccessors.colors.primary2.light, "Primary2Light")
    ColorTile(ThemeAccessors.colors.primary2.dark, "Primary2Dark")
    SubHeader("Primary3")
    ColorTile(ThemeAccessors.colors.primary3.color, "Primary3")
    ColorTile(ThemeAccessors.colors.primary3.onColor, "OnPrimary3")
    ColorTile(ThemeAccessors.colors.primary3.light, "Primary3Light")
    ColorTile(ThemeAccessors.colors.primary3.dark, "Primary3Dark")
    SubHeader("Secondary1")
    ColorTile(ThemeAccessors.colors.secondary1.color, "Secondary1")
    ColorTile(ThemeAccessors.colors.secondary1.onColor, "OnSecondary1")
    ColorTile(ThemeAccessors.colors.secondary1.light, "Secondary1Light")
    ColorTile(ThemeAccessors.colors.secondary1.dark, "Secondary1Dark")
    SubHeader("Secondary2")
    ColorTile(ThemeAccessors.colors.secondary2.color, "Secondary2")
    ColorTile(ThemeAccessors.colors.secondary2.onColor, "OnSecondary2")
    ColorTile(ThemeAccessors.colors.secondary2.light, "Secondary2Light")
    ColorTile(ThemeAccessors.colors.secondary2.dark, "Secondary2Dark")
    SubHeader("Tertiary1")
    ColorTile(ThemeAccessors.colors.tertiary1.color, "Tertiary1")
    ColorTile(ThemeAccessors.colors.tertiary1.onColor, "OnTertiary1")
    ColorTile(ThemeAccessors.colors.tertiary1.light, "Tertiary1Light")
    ColorTile(ThemeAccessors.colors.tertiary1.dark, "Tertiary1Dark")
    SubHeader("Tertiary2")
    ColorTile(ThemeAccessors.colors.tertiary2.color, "Tertiary2")
    ColorTile(ThemeAccessors.colors.tertiary2.onColor, "OnTertiary2")
    ColorTile(ThemeAccessors.colors.tertiary2.light, "Tertiary2Light")
    ColorTile(ThemeAccessors.colors.tertiary2.dark, "Tertiary2Dark")
    SubHeader("Background")
    ColorTile(ThemeAccessors.colors.background.background, "Background")
    ColorTile(ThemeAccessors.colors.background.onBackground, "OnBackground")
    ColorTile(ThemeAccessors.colors.background.surface, "Surface")
    ColorTile(ThemeAccessors.colors.background.onSurface, "OnSurface")
    SubHeader("Error")
    ColorTile(ThemeAccessors.colors.error.error, "Error")
    ColorTile(ThemeAccessors.colors.error.onError, "OnError")
    ColorTile(ThemeAccessors.colors.error.dark, "ErrorDark")
    ColorTile(ThemeAccessors.colors.error.light, "ErrorLight")
    SubHeader("Success")
    ColorTile(ThemeAccessors.colors.success.color, "Success")
    ColorTile(ThemeAccessors.colors.success.onColor, "OnSuccess")
    ColorTile(ThemeAccessors.colors.success.dark, "SuccessDark")
    ColorTile(ThemeAccessors.colors.success.light, "SuccessLight")
    // Second section. It reads palette objects directly rather than through ThemeAccessors. Each
    // list runs from the entry labelled 1000 down to the one labelled 20%, six swatches per row,
    // except Neutrals.
    Header("Color Shades")
    SubHeader("Primary1")
    PrimitiveColorRow(persistentListOf(ColorSwatch("1000", TertiaryColors.tertiary1, false), ColorSwatch("100%", TertiaryColors.tertiary2, false), ColorSwatch("80%", TertiaryColors.tertiary3, false), ColorSwatch("60%", TertiaryColors.tertiary4, false), ColorSwatch("40%", TertiaryColors.tertiary5, true), ColorSwatch("20%", TertiaryColors.tertiary6, true)))
    SubHeader("Primary2")
    PrimitiveColorRow(persistentListOf(ColorSwatch("1000", PrimaryColors.primary1, false), ColorSwatch("100%", PrimaryColors.primary2, false), ColorSwatch("80%", PrimaryColors.primary3, false), ColorSwatch("60%", PrimaryColors.primary4, false), ColorSwatch("40%", PrimaryColors.primary5, true), ColorSwatch("20%", PrimaryColors.primary6, true)))
    SubHeader("Primary3")
    PrimitiveColorRow(persistentListOf(ColorSwatch("1000", SecondaryColors.secondary1, false), ColorSwatch("100%", SecondaryColors.secondary2, true), ColorSwatch("80%", SecondaryColors.secondary3, true), ColorSwatch("60%", SecondaryColors.secondary4, true), ColorSwatch("40%", SecondaryColors.secondary5, true), ColorSwatch("20%", SecondaryColors.secondary6, true)))
    SubHeader("Secondary1")
    PrimitiveColorRow(persistentListOf(ColorSwatch("1000", ErrorColors.error1, false), ColorSwatch("100%", ErrorColors.error2, false), ColorSwatch("80%", ErrorColors.error3, false), ColorSwatch("60%", ErrorColors.error4, false), ColorSwatch("40%", ErrorColors.error5, true), ColorSwatch("20%", ErrorColors.error6, true)))
    SubHeader("Secondary2")
    PrimitiveColorRow(persistentListOf(ColorSwatch("1000", SuccessColors.success1, false), ColorSwatch("100%", SuccessColors.success2, true), ColorSwatch("80%", SuccessColors.success3, true), ColorSwatch("60%", SuccessColors.success4, true), ColorSwatch("40%", SuccessColors.success5, true), ColorSwatch("20%", SuccessColors.success6, true)))
    SubHeader("Tertiary1")
    PrimitiveColorRow(persistentListOf(ColorSwatch("1000", BackgroundColors.background1, false), ColorSwatch("100%", BackgroundColors.background2, true), ColorSwatch("80%", BackgroundColors.background3, true), ColorSwatch("60%", BackgroundColors.background4, true), ColorSwatch("40%", BackgroundColors.background5, true), ColorSwatch("20%", BackgroundColors.background6, true)))
    SubHeader("Tertiary2")
    PrimitiveColorRow(persistentListOf(ColorSwatch("1000", OutlineColors.outline1, false), ColorSwatch("100%", OutlineColors.outline2, true), ColorSwatch("80%", OutlineColors.outline3, true), ColorSwatch("60%", OutlineColors.outline4, true), ColorSwatch("40%", OutlineColors.outline5, true), ColorSwatch("20%", OutlineColors.outline6, true)))
    SubHeader("Neutrals")
    // The only row that starts with Dark and continues to 10% and 0%, giving eight swatches. Its
    // first and last entries are the two text colors every strip cell uses.
    PrimitiveColorRow(persistentListOf(ColorSwatch("Dark", SurfaceColors.surface1, false), ColorSwatch("100%", SurfaceColors.surface2, false), ColorSwatch("80%", SurfaceColors.surface3, false), ColorSwatch("60%", SurfaceColors.surface4, false), ColorSwatch("40%", SurfaceColors.surface5, true), ColorSwatch("20%", SurfaceColors.surface6, true), ColorSwatch("10%", SurfaceColors.surface7, true), ColorSwatch("0%", SurfaceColors.surface8, true)))
    SubHeader("Error")
    // In this row and the next every flag is false, so all their cells use surface8 text.
    PrimitiveColorRow(persistentListOf(ColorSwatch("1000", NeutralColors.neutral1, false), ColorSwatch("100%", NeutralColors.neutral2, false), ColorSwatch("80%", NeutralColors.neutral3, false), ColorSwatch("60%", NeutralColors.neutral4, false), ColorSwatch("40%", NeutralColors.neutral5, false), ColorSwatch("20%", NeutralColors.neutral6, false)))
    SubHeader("Success")
    PrimitiveColorRow(persistentListOf(ColorSwatch("1000", WarningColors.warning1, false), ColorSwatch("100%", WarningColors.warning2, false), ColorSwatch("80%", WarningColors.warning3, false), ColorSwatch("60%", WarningColors.warning4, false), ColorSwatch("40%", WarningColors.warning5, false), ColorSwatch("20%", WarningColors.warning6, false)))
  }
}

/**
 * Group title placed under a Header. It has the same padding and color as Header but uses the
 * subheading style. It can be declared after StyleguideColors uses it because Kotlin resolves
 * top-level functions regardless of order.
 */
@Composable
private fun SubHeader(label: String, modifier: Modifier = Modifier) {
  Text(
    text = label,
    modifier = modifier.padding(horizontal = Dimens.space16),
    color = ThemeAccessors.colors.background.onBackground,
    style = ThemeAccessors.typography.subheading,
  )
}

// Hex text of the packed color value, cut to its first nine characters.
@OptIn(ExperimentalStdlibApi::class)
private fun colorToHex(color: Color): String {
  // color.value is the packed ULong that a Compose Color stores. toHexString formats it with the
  // TextParserConfig.parser settings. substring(0, 9) throws StringIndexOutOfBoundsException if
  // the formatted text is shorter than nine characters.
  return color.value.toHexString(TextParserConfig.parser).substring(0, 9)
}
