/*
 * Supplies navigation dependencies: the context as a NavigationHost, and header theme arguments
 * for the Home type.
 */
package navigation

import android.content.Context
import host.NavigationHost
import net.dalvetor.mobile.presentation.headertheme.HeaderThemeArgs
import net.dalvetor.mobile.presentation.headertheme.HeaderThemeType

class NavigationModule {
    /**
     * The cast fails with ClassCastException when the context does not implement NavigationHost.
     */
    fun provideHost(context: Context): NavigationHost { return context as NavigationHost }

    fun provideHomeHeaderTheme(): HeaderThemeArgs {
        return HeaderThemeArgs(HeaderThemeType.Home)
    }

}
