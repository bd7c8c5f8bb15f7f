/*
 * Contract for anything that can be emptied on demand, for example by a registry.
 */
package com.jalsanix.utility.utils.cache

interface Cache {

    fun clear()
}
