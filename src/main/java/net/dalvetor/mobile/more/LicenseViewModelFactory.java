/*
 * Builds the licenses ViewModel. get() resolves a LicenseProvider from the stored provider and
 * passes it, with the MoreDependencies module, to createLicensesViewModel. The result comes back
 * typed only as ViewModel.
 */
package net.dalvetor.mobile.more;

import androidx.lifecycle.ViewModel;

import com.jalsanix.utility.poser.license.LicenseProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Declared as Factory<ViewModel>, so consumers get the base type and must cast to reach anything
 * license-specific.
 */
public final class LicenseViewModelFactory implements Factory<ViewModel> {
    private final MoreDependencies module;
    private final Provider<LicenseProvider> provider;

    public LicenseViewModelFactory(MoreDependencies moreDependencies, Provider<LicenseProvider> provider) {
        this.module = moreDependencies;
        this.provider = provider;
    }

    public static LicenseViewModelFactory create(MoreDependencies moreDependencies, Provider<LicenseProvider> provider) {
        return new LicenseViewModelFactory(moreDependencies, provider);
    }

    public static ViewModel newInstance(MoreDependencies moreDependencies, Provider<LicenseProvider> provider) {
        return provideViewModel(moreDependencies, provider.get());
    }

    /**
     * Accepts a LicenseProvider that is already resolved. A null ViewModel from the module throws
     * here instead of being returned.
     */
    public static ViewModel provideViewModel(MoreDependencies moreDependencies, LicenseProvider licenseProvider) {
        return Preconditions.checkNotNull(moreDependencies.createLicensesViewModel(licenseProvider), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override // javax.inject.Provider
    public ViewModel get() {
        return newInstance(this.module, this.provider);
    }
}
