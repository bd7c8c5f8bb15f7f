/*
 * Each call returns the registry lookup result for the given bundle's identifier.
 */
package com.ixmevel.android.sdk

import core.BundleRegistry
import phrase.ota.LocaleBundle

class ValueSupplier(private val source: LocaleBundle) : Function0<Any?> {
  override fun invoke(): Any? {
    return BundleRegistry.lookup(source.bundleId)
  }
}
