/*
 * Supplies a new MainNavigationViewModel on each get. The view model needs no inputs, so one
 * shared factory object is enough.
 */
package net.dalvetor.mobile.presentation.navigation;

import dagger.internal.Factory;

public final class MainNavigationViewModelFactory implements Factory<MainNavigationViewModel> {
    /**
     * Created once when the class loads; create always returns this same object.
     */
    private static final MainNavigationViewModelFactory instance = new MainNavigationViewModelFactory();

    public static MainNavigationViewModelFactory create() {
        return instance;
    }

    public static MainNavigationViewModel provideInstance() {
        return new MainNavigationViewModel();
    }

    @Override
    public MainNavigationViewModel get() {
        return provideInstance();
    }
}
