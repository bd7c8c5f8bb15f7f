/*
 * Declares b_2, an empty interface that c_2 implements.
 */
package com.russhwolf.settings.coroutines

interface b_2
