package app.theme

/**
 * Every palette takes its main color from step 2 of one color family, its light shade from step 6
 * and its dark shade from step 1, so changing a slot's family means changing all three. The on
 * color is always surface8 or surface1. Only primary1 adds primaryLight40, which is tertiary6 at
 * 40% alpha. Each call builds a new MCOColors.
 */
internal fun createColors(): MCOColors = MCOColors(
    primary1 = MCOColors.Primary1(
        primary = TertiaryColors.tertiary2,
        onPrimary = SurfaceColors.surface8,
        primaryLight = TertiaryColors.tertiary6,
        primaryLight40 = TertiaryColors.tertiary6.copy(alpha = 0.4f),
        primaryDark = TertiaryColors.tertiary1,
    ),
    primary2 = MCOColors.Primary2(
        primary2 = PrimaryColors.primary2,
        onPrimary2 = SurfaceColors.surface8,
        primary2Light = PrimaryColors.primary6,
        primary2Dark = PrimaryColors.primary1,
    ),
    primary3 = MCOColors.Primary3(
        primary3 = SecondaryColors.secondary2,
        onPrimary3 = SurfaceColors.surface1,
        primary3Light = SecondaryColors.secondary6,
        primary3Dark = SecondaryColors.secondary1,
    ),
    secondary1 = MCOColors.Secondary1(
        secondary1 = ErrorColors.error2,
        onSecondary1 = SurfaceColors.surface8,
        secondary1Light = ErrorColors.error6,
        secondary1Dark = ErrorColors.error1,
    ),
    secondary2 = MCOColors.Secondary2(
        secondary2 = SuccessColors.success2,
        onSecondary2 = SurfaceColors.surface1,
        secondary2Light = SuccessColors.success6,
        secondary2Dark = SuccessColors.success1,
    ),
    tertiary1 = MCOColors.Tertiary1(
        tertiary1 = BackgroundColors.background2,
        onTertiary1 = SurfaceColors.surface1,
        tertiary1Light = BackgroundColors.background6,
        tertiary1Dark = BackgroundColors.background1,
    ),
    tertiary2 = MCOColors.Tertiary2(
        tertiary2 = OutlineColors.outline2,
        onTertiary2 = SurfaceColors.surface1,
        tertiary2Light = OutlineColors.outline6,
        tertiary2Dark = OutlineColors.outline1,
    ),
    background = MCOColors.Background(
        background = OverlayColors.overlay1,
        onBackground = SurfaceColors.surface1,
        surface = SurfaceColors.surface8,
        onSurface = SurfaceColors.surface1,
    ),
    error = MCOColors.Error(
        error = NeutralColors.neutral2,
        onError = SurfaceColors.surface8,
        errorDark = NeutralColors.neutral1,
        errorLight = NeutralColors.neutral6,
    ),
    success = MCOColors.Success(
        success = WarningColors.warning2,
        onSuccess = SurfaceColors.surface8,
        successDark = WarningColors.warning1,
        successLight = WarningColors.warning6,
    ),
)
