package app.theme

import androidx.compose.ui.graphics.Color

/**
 * As a data class, two palettes with equal colors compare equal, and copy() can swap a single
 * group while keeping the others.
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

    /**
     * Only this group has the extra primaryLight40 shade.
     */
    data class Primary1(
        val primary : Color,
        val onPrimary : Color,
        val primaryLight : Color,
        val primaryLight40 : Color,
        val primaryDark : Color
    )

    data class Primary2(
        val primary2 : Color,
        val onPrimary2 : Color,
        val primary2Light : Color,
        val primary2Dark : Color
    )

    data class Primary3(
        val primary3 : Color,
        val onPrimary3 : Color,
        val primary3Light : Color,
        val primary3Dark : Color
    )

    data class Secondary1(
        val secondary1 : Color,
        val onSecondary1 : Color,
        val secondary1Light : Color,
        val secondary1Dark : Color
    )

    data class Secondary2(
        val secondary2 : Color,
        val onSecondary2 : Color,
        val secondary2Light : Color,
        val secondary2Dark : Color
    )

    data class Tertiary1(
        val tertiary1 : Color,
        val onTertiary1 : Color,
        val tertiary1Light : Color,
        val tertiary1Dark : Color
    )

    data class Tertiary2(
        val tertiary2 : Color,
        val onTertiary2 : Color,
        val tertiary2Light : Color,
        val tertiary2Dark : Color
    )

    data class Background(
        val background : Color,
        val onBackground : Color,
        val surface : Color,
        val onSurface : Color
    )

    /**
     * Unlike the primary, secondary and tertiary groups, Error and Success declare the dark shade
     * before the light one, so positional construction must pass errorDark before errorLight.
     */
    data class Error(
        val error : Color,
        val onError : Color,
        val errorDark : Color,
        val errorLight : Color,
    )

    data class Success(
        val success : Color,
        val onSuccess : Color,
        val successDark : Color,
        val successLight : Color,
    )
}
