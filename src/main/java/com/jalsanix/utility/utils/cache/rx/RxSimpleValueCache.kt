/*
 * Exposes a SimpleValueCache through RxValueCache's Maybe-returning get.
 */
package com.jalsanix.utility.utils.cache.rx

import com.jalsanix.utility.utils.cache.SimpleValueCache

class RxSimpleValueCache<T>(cache: SimpleValueCache<T>) : RxValueCache<T, SimpleValueCache<T>>(cache)
