package app.theme

/**
 * Every palette takes its core from step 2 of one color family, its disabledOnCore from step 6 and
 * its viaOnCore from step 1, so changing a slot's family means changing all three. onCore is
 * always surface8 or surface1. Only primary1 adds disabledOnCoreAlpha, which is tertiary6 at 40%
 * alpha. Each call builds a new MCOColors.
 */
internal fun createColors(): MCOColors = MCOColors(
    primary1 = MCOColors.Primary1Palette(
        core = TertiaryColors.tertiary2,
        onCore = SurfaceColors.surface8,
        disabledOnCore = TertiaryColors.tertiary6,
        disabledOnCoreAlpha = TertiaryColors.tertiary6.copy(alpha = 0.4f),
        viaOnCore = TertiaryColors.tertiary1,
    ),
    primary2 = MCOColors.Primary2Palette(
        core = PrimaryColors.primary2,
        onCore = SurfaceColors.surface8,
        disabledOnCore = PrimaryColors.primary6,
        viaOnCore = PrimaryColors.primary1,
    ),
    primary3 = MCOColors.Primary3Palette(
        core = SecondaryColors.secondary2,
        onCore = SurfaceColors.surface1,
        disabledOnCore = SecondaryColors.secondary6,
        viaOnCore = SecondaryColors.secondary1,
    ),
    secondary1 = MCOColors.Secondary1Palette(
        core = ErrorColors.error2,
        onCore = SurfaceColors.surface8,
        disabledOnCore = ErrorColors.error6,
        viaOnCore = ErrorColors.error1,
    ),
    secondary2 = MCOColors.Secondary2Palette(
        core = SuccessColors.success2,
        onCore = SurfaceColors.surface1,
        disabledOnCore = SuccessColors.success6,
        viaOnCore = SuccessColors.success1,
    ),
    tertiary1 = MCOColors.Tertiary1Palette(
        core = BackgroundColors.background2,
        onCore = SurfaceColors.surface1,
        disabledOnCore = BackgroundColors.background6,
        viaOnCore = BackgroundColors.background1,
    ),
    tertiary2 = MCOColors.Tertiary2Palette(
        core = OutlineColors.outline2,
        onCore = SurfaceColors.surface1,
        disabledOnCore = OutlineColors.outline6,
        viaOnCore = OutlineColors.outline1,
    ),
    background = MCOColors.Background(
        base = OverlayColors.overlay1,
        onBase = SurfaceColors.surface1,
        core = SurfaceColors.surface8,
        viaOnBase = SurfaceColors.surface1,
    ),
    error = MCOColors.ErrorColors(
        core = NeutralColors.neutral2,
        onCore = SurfaceColors.surface8,
        viaOnCore = NeutralColors.neutral1,
        highlightViaOnCore = NeutralColors.neutral6,
    ),
    success = MCOColors.SuccessColors(
        core = WarningColors.warning2,
        onCore = SurfaceColors.surface8,
        viaOnCore = WarningColors.warning1,
        highlightViaOnCore = WarningColors.warning6,
    ),
)
