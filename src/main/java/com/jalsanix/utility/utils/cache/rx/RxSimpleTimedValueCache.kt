/*
 * Exposes a SimpleTimedValueCache through RxValueCache's Maybe-returning get.
 */
package com.jalsanix.utility.utils.cache.rx

import com.jalsanix.utility.utils.cache.timed.SimpleTimedValueCache

class RxSimpleTimedValueCache<T>(cache: SimpleTimedValueCache<T>) : RxValueCache<T, SimpleTimedValueCache<T>>(cache)
