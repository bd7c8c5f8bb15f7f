/*
 * Declares plain immutable holders, one per role group, each with only Color fields and no logic
 * of its own. Being data classes, two groups with equal colours compare equal and can be varied
 * with copy. Groups share field names such as background, text or content, but each name is read
 * only within its own group.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/*
 * The colours by role that screens and components read from MCOColors (text, surface, brand...).
 * Each group is built from MCOColors' own groups or the palette objects, so one theme change
 * reaches every role.
 */

data class AccentColors(val contrast: Color, val icon: Color)

/**
 * Holds a single primary colour, unlike PrimaryRoleColors below, which groups seven.
 */
data class PrimaryRoleColor(val primary: Color)

data class BannerColors(val background: Color, val ripple: Color, val text: Color)

/**
 * The four colours a base block needs: its background, its primary and secondary colours, and its
 * text.
 */
data class BaseColors(val background: Color, val primary: Color, val secondary: Color, val text: Color)

/**
 * Wraps one colour in its own type, so a role with a single colour is still a distinct group.
 */
data class SingleColor(val color: Color)

data class OnColor(val content: Color)

data class BrandColors(val brand1: Color, val brand2: Color, val primary: Color)

data class CardColors(val background: Color, val divider: Color)

data class ChipColors(val background: Color)

data class BarColors(val background: Color, val content: Color)

data class ContactCardColors(val backgroundNeutral: Color)

data class ContentColors(
    val action: Color,
    val actionSecondary: Color,
    val background: Color,
    val onHeader: Color,
    val text: Color,
)

data class ForegroundColors(val divider: Color, val primary: Color, val shadow: Color)

data class InverseColors(val focus: Color, val secondary: Color)

data class MutedColors(val placeholder: Color)

data class NeutralRoleColors(
    val background: Color,
    val bodyText: Color,
    val cardBackground: Color,
    val content: Color,
    val light: Color,
    val primary: Color,
    val ripple: Color,
    val surface: Color,
)

data class FocusColors(val focus: Color)

data class RippleColors(val ripple: Color)

data class PaletteColors(val background: Color, val highlight: Color, val surface: Color, val text: Color)

data class PrimaryRoleColors(
    val background: Color,
    val border: Color,
    val container: Color,
    val content: Color,
    val main: Color,
    val primary1: Color,
    val text: Color,
)

data class HighlightColors(val highlight: Color)

data class MainColors(val main: Color)

data class StatusColors(val error: Color, val warning: Color)

/**
 * Surface levels here are 0, 1, 2 and 8 only, with no fields for the levels in between.
 */
data class SurfaceRoleColors(
    val background: Color,
    val content: Color,
    val onSurface: Color,
    val primary: Color,
    val secondary: Color,
    val surface0: Color,
    val surface1: Color,
    val surface2: Color,
    val surface8: Color,
)

/**
 * Only two colours: an overlay background and the body2 text drawn on it.
 */
data class SurfaceOverlayColors(val background: Color, val body2: Color)

data class TertiaryRoleColors(val accent: Color, val border: Color, val text: Color)

data class TextColors(val header1: Color, val primary: Color, val secondary: Color, val tertiary: Color)

data class TileColors(val background: Color, val container: Color, val content: Color)

/**
 * Two levels only, light and medium, with no darker field.
 */
data class LevelColors(val light: Color, val medium: Color)
