/*
 * Produces a LicenseProvider from a Context through the MoreDependencies module. get() calls
 * newInstance, which resolves the Context from its provider. provideLicenseProvider then calls
 * createLicenseProvider and rejects a null result through checkNotNull.
 */
package net.dalvetor.mobile.more;

import android.content.Context;

import com.jalsanix.utility.poser.license.LicenseProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LicenseProviderFactory implements Factory<LicenseProvider> {
    private final MoreDependencies module;
    private final Provider<Context> provider;

    public LicenseProviderFactory(MoreDependencies moreDependencies, Provider<Context> provider) {
        this.module = moreDependencies;
        this.provider = provider;
    }

    public static LicenseProviderFactory create(MoreDependencies moreDependencies, Provider<Context> provider) {
        return new LicenseProviderFactory(moreDependencies, provider);
    }

    public static LicenseProvider newInstance(MoreDependencies moreDependencies, Provider<Context> provider) {
        // The Context is resolved anew on every call, before the module runs, so a failing Context
        // provider stops the call before any LicenseProvider is made.
        return provideLicenseProvider(moreDependencies, provider.get());
    }

    public static LicenseProvider provideLicenseProvider(MoreDependencies moreDependencies, Context context) {
        // Callers that already hold a Context can call this directly and skip the provider, and
        // they keep the same null check.
        return Preconditions.checkNotNull(moreDependencies.createLicenseProvider(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override // javax.inject.Provider
    public LicenseProvider get() {
        return newInstance(this.module, this.provider);
    }
}
