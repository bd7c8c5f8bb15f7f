package net.dalvetor.mobile.more;

import viewmodel.ViewModelFactory;

/**
 * Writes the MoreNavigator and ViewModelFactory into fields a and b unchecked.
 */
public final class MoreFragmentInjector {
    public static void setSettings(MoreFragment moreFragment, MoreNavigator settings) {
        moreFragment.a = settings;
    }

    public static void setLicenseProvider(MoreFragment moreFragment, ViewModelFactory licenseProvider) {
        moreFragment.b = licenseProvider;
    }
}
