/*
 * Declares a_2 as an AirportCacheSource whose static x always throws NullPointerException.
 */
package com.russhwolf.settings.coroutines

import settings.AirportCacheSource

open class a_2 : AirportCacheSource {
    companion object {
        @JvmStatic
        fun x(adapter: a_2): b_2 = throw NullPointerException()

    }

}
