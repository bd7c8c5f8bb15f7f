/*
 * Exposes one shared array of three string codes.
 */
package app.config

internal object AppCodes {
    val codes: Array<String> = arrayOf(
        "9004",
        "7007",
        "YOUR_APP_ID",
    )
}
