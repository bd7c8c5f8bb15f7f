/*
 * Returns the wrapper's underlying resources as StringResources, wrapping them only when they are
 * not one already.
 */
package com.ixmevel.android.sdk.inject

import android.content.res.Resources
import wrapper.SdkContextWrapper
import app.phrase.StringResources

internal class ResourcesWrapperProvider(private val source: SdkContextWrapper) : Function0<Resources> {
  override fun invoke(): Resources {
    return source.getResourcesSuper().let {
      // Reusing an existing instance prevents nesting wrappers.
      if (it is StringResources) {
        return it
      } else {
        return StringResources(it)
      }
    }
  }
}
