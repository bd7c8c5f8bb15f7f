/*
 * Supplies ConnectivityUiMapper instances, each built around a TextProvider that is looked up from
 * its provider on every get() call.
 */
package net.dalvetor.mobile.presentation.connectivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectivityMonitorFactory implements Factory<ConnectivityUiMapper> {
    private final Provider<TextProvider> textProvider;

    public ConnectivityMonitorFactory(Provider<TextProvider> textProvider) {
        this.textProvider = textProvider;
    }

    public static ConnectivityMonitorFactory create(
            Provider<TextProvider> textProvider) {
        return new ConnectivityMonitorFactory(textProvider);
    }

    public static ConnectivityUiMapper provideInstance(
            Provider<TextProvider> textProvider) {
        // Returns a new mapper on every call. The TextProvider is fetched here, not when the
        // factory is constructed.
        return new ConnectivityUiMapper(textProvider.get());
    }

    @Override
    public ConnectivityUiMapper get() {
        return provideInstance(textProvider);
    }
}
