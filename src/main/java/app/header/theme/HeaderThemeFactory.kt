/*
 * Builds header theme arguments, always with the ToFrom header theme type.
 */
package app.header.theme

import net.dalvetor.mobile.presentation.headertheme.HeaderThemeArgs
import net.dalvetor.mobile.presentation.headertheme.HeaderThemeType

class HeaderThemeFactory {

    fun create(): HeaderThemeArgs = HeaderThemeArgs(HeaderThemeType.ToFrom)
}
