/*
 * Supplies ConnectivityViewModel instances from a ConnectivityDelegate and a ConnectivityUiMapper.
 * The factory keeps both providers and resolves them on each get() through provideInstance. Every
 * view model therefore receives whatever those providers return at that moment.
 */
package net.dalvetor.mobile.presentation.connectivity;

import app.connectivity.ConnectivityDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectivityViewModelFactory implements Factory<ConnectivityViewModel> {
    /**
     * Fills the view model's first constructor argument.
     */
    private final Provider<ConnectivityDelegate> connectivityRepository;

    /**
     * ConnectivityMonitorFactory in this package is one factory that returns this mapper type.
     */
    private final Provider<ConnectivityUiMapper> connectivityMonitor;

    public ConnectivityViewModelFactory(Provider<ConnectivityDelegate> connectivityRepository,
            Provider<ConnectivityUiMapper> connectivityMonitor) {
        this.connectivityRepository = connectivityRepository;
        this.connectivityMonitor = connectivityMonitor;
    }

    public static ConnectivityViewModelFactory create(
            Provider<ConnectivityDelegate> connectivityRepository,
            Provider<ConnectivityUiMapper> connectivityMonitor) {
        return new ConnectivityViewModelFactory(connectivityRepository, connectivityMonitor);
    }

    public static ConnectivityViewModel provideInstance(
            Provider<ConnectivityDelegate> connectivityRepository,
            Provider<ConnectivityUiMapper> connectivityMonitor) {
        // The delegate is resolved before the mapper. If either provider throws, no view model is
        // built.
        return new ConnectivityViewModel(connectivityRepository.get(),
                connectivityMonitor.get());
    }

    @Override
    public ConnectivityViewModel get() {
        return provideInstance(connectivityRepository, connectivityMonitor);
    }
}
