/*
 * Declares c_2 as a b_2 whose static a always throws NullPointerException.
 */
package com.russhwolf.settings.coroutines

import settings.AirportCacheSource

open class c_2 : b_2 {
    companion object {
        @JvmStatic
        fun a(impl: c_2): AirportCacheSource = throw NullPointerException()
    }
}
