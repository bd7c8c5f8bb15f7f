/*
 * Shared hex format that writes uppercase digits after a "#" prefix.
 */
package app.styleguide

internal object TextParserConfig {

    val parser: HexFormat

    init {
        parser = HexFormat {
            upperCase = true
            number.prefix = "#"
        }
    }

}
