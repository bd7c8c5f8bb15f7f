// Stand-in for the translation SDK's log severity (com.ixmevel.android.sdk, not served); values follow android.util.Log's levels.
package com.ixmevel.android.sdk

enum class Severity(val value: Int) {
    VeryVerbose(1),
    Verbose(2),
    Debug(3),
    Info(4),
    Warning(5),
    Error(6),
}
