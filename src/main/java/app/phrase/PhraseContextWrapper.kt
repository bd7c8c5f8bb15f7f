/*
 * Theme wrapper using ThemeStyles.wrapperTheme whose getResources returns an object built lazily
 * by ResourcesWrapperProvider on first access and reused afterwards.
 */
package app.phrase

import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import androidx.appcompat.view.ContextThemeWrapper
import com.ixmevel.android.sdk.inject.ResourcesWrapperProvider
import phrase.ota.PhraseLogger
import theme.ThemeStyles

class PhraseContextWrapper(base: ContextWrapper) : ContextThemeWrapper(base, ThemeStyles.wrapperTheme) {

    private val resourcesDelegate: Lazy<Resources> = lazy(ResourcesWrapperProvider(this))

    init {
        PhraseLogger.debug("Create Context Theme Wrapper for: $base")
        // ContextThemeWrapper only accepts an override configuration before its resources exist,
        // so this empty one is applied at construction.
        applyOverrideConfiguration(Configuration())
    }

    override fun getResources(): Resources? {
        return resourcesDelegate.value
    }

}
