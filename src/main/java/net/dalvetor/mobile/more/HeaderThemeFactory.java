/*
 * Provides HeaderThemeArgs by asking the MoreDependencies module for a header theme config on
 * every get(). A null config makes checkNotNull throw, so null never reaches an injection site.
 */
package net.dalvetor.mobile.more;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dalvetor.mobile.presentation.headertheme.HeaderThemeArgs;

public final class HeaderThemeFactory implements Factory<HeaderThemeArgs> {
    private final MoreDependencies module;

    public HeaderThemeFactory(MoreDependencies moreDependencies) {
        this.module = moreDependencies;
    }

    public static HeaderThemeFactory create(MoreDependencies moreDependencies) {
        return new HeaderThemeFactory(moreDependencies);
    }

    public static HeaderThemeArgs newInstance(MoreDependencies moreDependencies) {
        return provideHeaderTheme(moreDependencies);
    }

    /**
     * Both get() and newInstance end here, so the null check covers every path, and
     * createHeaderThemeConfig runs again on each call.
     */
    public static HeaderThemeArgs provideHeaderTheme(MoreDependencies moreDependencies) {
        return Preconditions.checkNotNull(moreDependencies.createHeaderThemeConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override // javax.inject.Provider
    public HeaderThemeArgs get() {
        return newInstance(this.module);
    }
}
