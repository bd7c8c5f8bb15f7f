/*
 * Runs pm clear on the given package and blocks until the command exits.
 */
package com.jalsanix.datawiper

object DataWiper {

    @JvmStatic
    fun wipeData(packageName: String) {
        val p = Runtime.getRuntime().exec("pm clear $packageName")
        p.waitFor()
    }
}
