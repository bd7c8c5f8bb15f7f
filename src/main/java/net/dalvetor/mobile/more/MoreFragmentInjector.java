package net.dalvetor.mobile.more;

import viewmodel.ViewModelFactory;

/**
 * Writes the MoreNavigator and ViewModelFactory into the fragment's injected fields unchecked.
 */
public final class MoreFragmentInjector {
    public static void setSettings(MoreFragment moreFragment, MoreNavigator settings) {
        moreFragment.navigator = settings;
    }

    public static void setLicenseProvider(MoreFragment moreFragment, ViewModelFactory licenseProvider) {
        moreFragment.viewModelFactory = licenseProvider;
    }
}
