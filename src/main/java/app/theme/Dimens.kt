/*
 * Defines a fixed scale of spacing steps, each built with dimension(...), and maps role names onto
 * a few of those steps. The steps marked private can only be read inside the object, so callers
 * reach them through the public steps or the role names. Many role names return the same step
 * value, so editing one step changes every role that points to it.
 */
package app.theme

import units.dimension

object Dimens {

    private val space0 = dimension(0)
    private val space1 = dimension(1)
    val space2 = dimension(2)
    val space4 = dimension(4)
    val space6 = dimension(6)
    val space8 = dimension(8)
    val space10 = dimension(10)
    val space12 = dimension(12)
    val space14 = dimension(14)
    val space16 = dimension(16)
    val space18 = dimension(18)
    val space20 = dimension(20)
    val space22 = dimension(22)
    val space24 = dimension(24)
    private val space28 = dimension(28)
    val space32 = dimension(32)
    private val space36 = dimension(36)
    val space40 = dimension(40)
    private val space44 = dimension(44)
    private val space48 = dimension(48)
    private val space52 = dimension(52)
    val space56 = dimension(56)
    private val space60 = dimension(60)
    private val space64 = dimension(64)
    private val space72 = dimension(72)
    private val space80 = dimension(80)
    private val space88 = dimension(88)
    private val space96 = dimension(96)
    private val space100 = dimension(100)
    private val space104 = dimension(104)
    private val space108 = dimension(108)
    private val space112 = dimension(112)
    private val space116 = dimension(116)

    // Spacing by role, read by screens and components.
    val extraSmallSpacing = space4
    /**
     * These names are aliases: extraSmallSpacing and spaceXSmall both return space4. Give a role
     * its own step if it must change alone.
     */
    val spaceXSmall = space4
    val smallSpacing = space8
    val spaceSmall = space8
    val spacing = space8
    val barPadding = space8
    val buttonIconSpacing = space8
    val titleTopPadding = space8
    val spaceMedium = space12
    /**
     * Nine role names from here to spaceBetweenCards all return space16, so changing space16 moves
     * every one of them at once.
     */
    val mediumSpacing = space16
    val contentPadding = space16
    val horizontalPadding = space16
    val horizontalContentPadding = space16
    val buttonPaddingHorizontal = space16
    val page = space16
    val sectionSpacing = space16
    val spaceScreenHorizontal = space16
    val spaceBetweenCards = space16
    val verticalContentPadding = space24
    val sheetPadding = space24
    val spaceSection = space24
}
