/*
 * Holds a theme's colour scheme as eleven grouped palettes and exposes them again under role names
 * for UI code. Each role property is a computed getter that builds a new wrapper from the groups
 * on every read, so nothing is cached. After a copy() that changes one group, every role that
 * reads that group returns the new colour. Some roles also read fixed values from SurfaceColors
 * and OverlayColors, which are not constructor parameters and so stay the same across schemes. The
 * nested group classes add short aliases such as color, onColor, light and dark over their own
 * fields.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Only the eleven constructor groups take part in the generated equals, hashCode, copy and
 * toString; the role getters are not stored properties.
 */
data class MCOColors(
    val primary1 : Primary1,
    val primary2 : Primary2,
    val primary3 : Primary3,

    val secondary1 : Secondary1,
    val secondary2 : Secondary2,

    val tertiary1 : Tertiary1,
    val tertiary2 : Tertiary2,

    val background : Background,

    val error : Error,
    val success : Success
) {

    // Colours by role (ColorRoles.kt), read by screens and components.
    val accent: AccentColors get() = AccentColors(contrast = primary1.onPrimary, icon = primary1.primary)
    /**
     * action and interactive both resolve to primary2.primary2, so changing that one colour moves
     * both roles together.
     */
    val action: PrimaryRoleColor get() = PrimaryRoleColor(primary = primary2.primary2)
    /**
     * alert reads the same error.error as connectivityBar and status.error, so these three roles
     * share one colour.
     */
    val alert: PrimaryRoleColor get() = PrimaryRoleColor(primary = error.error)
    val interactive: PrimaryRoleColor get() = PrimaryRoleColor(primary = primary2.primary2)
    /**
     * The banner's ripple and text are both onPrimary, set over a primary1.primary background.
     */
    val banner: BannerColors
        get() = BannerColors(background = primary1.primary, ripple = primary1.onPrimary, text = primary1.onPrimary)
    /**
     * background is taken from background.surface and primary from background.background, so the
     * names cross over; secondary is a fixed SurfaceColors value that no constructor argument
     * changes.
     */
    val base: BaseColors
        get() = BaseColors(
            background = background.surface,
            primary = background.background,
            secondary = SurfaceColors.surface7,
            text = background.onSurface
        )
    /**
     * Returns the stored Background group itself rather than building a wrapper, unlike the other
     * role getters.
     */
    val backgrounds: Background get() = background
    val bodyText: SingleColor get() = SingleColor(SurfaceColors.surface2)
    val titleText: SingleColor get() = SingleColor(background.onSurface)
    val headline2: SingleColor get() = SingleColor(primary1.primary)
    val brand: BrandColors
        get() = BrandColors(brand1 = primary1.primaryLight, brand2 = primary2.primary2, primary = primary1.primary)
    val card: CardColors get() = CardColors(background = background.surface, divider = SurfaceColors.surface6)
    val chip: ChipColors get() = ChipColors(background = SurfaceColors.surface7)
    /**
     * Pairs error with onError, so the bar's content uses the colour meant to sit on the error
     * fill.
     */
    val connectivityBar: BarColors get() = BarColors(background = error.error, content = error.onError)
    val contactCardColors: ContactCardColors get() = ContactCardColors(backgroundNeutral = SurfaceColors.surface7)
    val content: ContentColors
        get() = ContentColors(
            action = primary1.primaryLight,
            actionSecondary = primary2.primary2,
            background = background.surface,
            onHeader = primary1.onPrimary,
            text = background.onSurface
        )
    val defaultColors: OnColor get() = OnColor(content = background.onSurface)
    val onPrimary: OnColor get() = OnColor(content = primary1.onPrimary)
    val foreground: ForegroundColors
        get() = ForegroundColors(
            divider = SurfaceColors.surface6,
            primary = background.onSurface,
            shadow = SurfaceColors.surface4
        )
    /**
     * inverse is the only role that reads primary3.
     */
    val inverse: InverseColors get() = InverseColors(focus = primary3.primary3, secondary = primary1.primary)
    val muted: MutedColors get() = MutedColors(placeholder = SurfaceColors.surface6)
    val neutral: NeutralRoleColors
        get() = NeutralRoleColors(
            background = background.background,
            bodyText = SurfaceColors.surface2,
            cardBackground = background.surface,
            content = background.onSurface,
            light = background.onSurface,
            primary = background.onSurface,
            ripple = SurfaceColors.surface5,
            surface = background.surface
        )
    val outline: FocusColors get() = FocusColors(focus = primary1.primary)
    val overlay: RippleColors get() = RippleColors(ripple = OverlayColors.overlay2)
    val palette: PaletteColors
        get() = PaletteColors(
            background = background.background,
            highlight = primary1.primaryLight,
            surface = background.surface,
            text = background.onSurface
        )
    /**
     * Four of the seven slots (background, border, main, primary1) resolve to primary1.primary,
     * content and text to primary1.onPrimary, and only container to primary2.primary2.
     */
    val primary: PrimaryRoleColors
        get() = PrimaryRoleColors(
            background = primary1.primary,
            border = primary1.primary,
            container = primary2.primary2,
            content = primary1.onPrimary,
            main = primary1.primary,
            primary1 = primary1.primary,
            text = primary1.onPrimary
        )
    val primaryVariantActive: HighlightColors get() = HighlightColors(highlight = primary2.primary2)
    val secondary: MainColors get() = MainColors(main = secondary1.secondary1Light)
    /**
     * warning here is tertiary2.tertiary2, the same value as the medium level of the warning role.
     */
    val status: StatusColors get() = StatusColors(error = error.error, warning = tertiary2.tertiary2)
    /**
     * background, primary and surface0 all resolve to background.surface, and content, onSurface
     * and secondary all resolve to background.onSurface; surface1, surface2 and surface8 are fixed
     * SurfaceColors values.
     */
    val surface: SurfaceRoleColors
        get() = SurfaceRoleColors(
            background = background.surface,
            content = background.onSurface,
            onSurface = background.onSurface,
            primary = background.surface,
            secondary = background.onSurface,
            surface0 = background.surface,
            surface1 = SurfaceColors.surface7,
            surface2 = SurfaceColors.surface2,
            surface8 = SurfaceColors.surface1
        )
    /**
     * Delegates to surface, so each read still builds a new SurfaceRoleColors.
     */
    val surfaces: SurfaceRoleColors get() = surface
    val surfaceOverlay: SurfaceOverlayColors
        get() = SurfaceOverlayColors(background = background.surface, body2 = SurfaceColors.surface2)
    /**
     * accent uses the dark variant primary2Dark, while border and text both use primary1.primary.
     */
    val tertiary: TertiaryRoleColors
        get() = TertiaryRoleColors(accent = primary2.primary2Dark, border = primary1.primary, text = primary1.primary)
    val text: TextColors
        get() = TextColors(
            header1 = primary1.primary,
            primary = background.onSurface,
            secondary = SurfaceColors.surface2,
            tertiary = SurfaceColors.surface3
        )
    val tile: TileColors
        get() = TileColors(background = background.surface, container = primary1.primaryLight, content = primary1.primary)
    val warning: LevelColors get() = LevelColors(light = tertiary2.tertiary2Light, medium = tertiary2.tertiary2)

    /**
     * Primary1 is the only group with a fifth colour, primaryLight40; its constructor order is
     * primary, onPrimary, light, light40, dark, and positional callers must follow it.
     */
    data class Primary1(
        val primary : Color,
        val onPrimary : Color,
        val primaryLight : Color,
        val primaryLight40 : Color,
        val primaryDark : Color
    ) {
        // Each alias returns the field it names, so callers can read any group through the same
        // color, onColor, light and dark names.
        val color get() = primary
        val onColor get() = onPrimary
        val light get() = primaryLight
        val light40 get() = primaryLight40
        val dark get() = primaryDark
    }

    data class Primary2(
        val primary2 : Color,
        val onPrimary2 : Color,
        val primary2Light : Color,
        val primary2Dark : Color
    ) {
        val color get() = primary2
        val onColor get() = onPrimary2
        val light get() = primary2Light
        val dark get() = primary2Dark
    }

    data class Primary3(
        val primary3 : Color,
        val onPrimary3 : Color,
        val primary3Light : Color,
        val primary3Dark : Color
    ) {
        val color get() = primary3
        val onColor get() = onPrimary3
        val light get() = primary3Light
        val dark get() = primary3Dark
    }

    data class Secondary1(
        val secondary1 : Color,
        val onSecondary1 : Color,
        val secondary1Light : Color,
        val secondary1Dark : Color
    ) {
        val color get() = secondary1
        val onColor get() = onSecondary1
        val light get() = secondary1Light
        val dark get() = secondary1Dark
    }

    data class Secondary2(
        val secondary2 : Color,
        val onSecondary2 : Color,
        val secondary2Light : Color,
        val secondary2Dark : Color
    ) {
        val color get() = secondary2
        val onColor get() = onSecondary2
        val light get() = secondary2Light
        val dark get() = secondary2Dark
    }

    data class Tertiary1(
        val tertiary1 : Color,
        val onTertiary1 : Color,
        val tertiary1Light : Color,
        val tertiary1Dark : Color
    ) {
        val color get() = tertiary1
        val onColor get() = onTertiary1
        val light get() = tertiary1Light
        val dark get() = tertiary1Dark
    }

    data class Tertiary2(
        val tertiary2 : Color,
        val onTertiary2 : Color,
        val tertiary2Light : Color,
        val tertiary2Dark : Color
    ) {
        val color get() = tertiary2
        val onColor get() = onTertiary2
        val light get() = tertiary2Light
        val dark get() = tertiary2Dark
    }

    /**
     * Background holds two pairs, background/onBackground and surface/onSurface; the MCOColors
     * role getters read background, surface and onSurface but never onBackground, which this class
     * exposes only through content.
     */
    data class Background(
        val background : Color,
        val onBackground : Color,
        val surface : Color,
        val onSurface : Color
    ) {
        /**
         * card and elevated both map to surface, while color, main, primary and value all map to
         * background.
         */
        val card get() = surface
        val color get() = background
        val content get() = onBackground
        val elevated get() = surface
        val main get() = background
        val primary get() = background
        /**
         * secondary ignores this instance's fields and returns a fixed SurfaceColors value, so it
         * is the same for every Background.
         */
        val secondary get() = SurfaceColors.surface6
        val value get() = background
    }

    /**
     * Unlike the Primary, Secondary and Tertiary groups, the constructor takes errorDark before
     * errorLight, so a positional call must pass the dark shade first.
     */
    data class Error(
        val error : Color,
        val onError : Color,
        val errorDark : Color,
        val errorLight : Color,
    ) {
        /**
         * soft and light both return errorLight, and strong returns the base error, so there is no
         * separate strong shade.
         */
        val dark get() = errorDark
        val light get() = errorLight
        val soft get() = errorLight
        val strong get() = error
    }

    /**
     * Like Error, Success takes successDark before successLight in its constructor.
     */
    data class Success(
        val success : Color,
        val onSuccess : Color,
        val successDark : Color,
        val successLight : Color,
    ) {
        val color get() = success
        val onColor get() = onSuccess
        val dark get() = successDark
        val light get() = successLight
        /**
         * medium and secondary both return the base success, the same value as color.
         */
        val medium get() = success
        val secondary get() = success
    }
}
