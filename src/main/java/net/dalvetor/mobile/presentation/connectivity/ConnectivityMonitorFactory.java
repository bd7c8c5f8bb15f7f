package net.dalvetor.mobile.presentation.connectivity;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Yields a ConnectivityUiMapper built around the TextProvider resolved at call time. Each get()
 * creates a new mapper.
 */
public final class ConnectivityMonitorFactory implements Factory<ConnectivityUiMapper> {
    private final Provider<TextProvider> connectivityChecker;

    public ConnectivityMonitorFactory(Provider<TextProvider> connectivityChecker) {
        this.connectivityChecker = connectivityChecker;
    }

    public static ConnectivityMonitorFactory create(
            Provider<TextProvider> connectivityChecker) {
        return new ConnectivityMonitorFactory(connectivityChecker);
    }

    public static ConnectivityUiMapper provideInstance(
            Provider<TextProvider> connectivityChecker) {
        return new ConnectivityUiMapper(connectivityChecker.get());
    }

    @Override
    public ConnectivityUiMapper get() {
        return provideInstance(connectivityChecker);
    }
}
