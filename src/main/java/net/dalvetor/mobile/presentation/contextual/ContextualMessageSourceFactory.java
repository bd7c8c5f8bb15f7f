/*
 * Supplies ContextualMessageMapper instances by combining a ContextualMessageTextFormatter with a
 * ContextualMessageLinkFactory. Providers are stored when the factory is made and resolved on each
 * get(), so each call returns a new mapper. ContextualMessageViewModelFactory takes a provider of
 * this same mapper type.
 */
package net.dalvetor.mobile.presentation.contextual;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextualMessageSourceFactory implements Factory<ContextualMessageMapper> {
    /**
     * Provider of the text formatter, which becomes the mapper's first constructor argument.
     */
    private final Provider<ContextualMessageTextFormatter> contextualFlightStore;

    /**
     * Provider of the link factory, passed to the mapper second.
     */
    private final Provider<ContextualMessageLinkFactory> contextualClock;

    public ContextualMessageSourceFactory(Provider<ContextualMessageTextFormatter> contextualFlightStore,
            Provider<ContextualMessageLinkFactory> contextualClock) {
        this.contextualFlightStore = contextualFlightStore;
        this.contextualClock = contextualClock;
    }

    public static ContextualMessageSourceFactory create(
            Provider<ContextualMessageTextFormatter> contextualFlightStore,
            Provider<ContextualMessageLinkFactory> contextualClock) {
        return new ContextualMessageSourceFactory(contextualFlightStore, contextualClock);
    }

    public static ContextualMessageMapper provideInstance(
            Provider<ContextualMessageTextFormatter> contextualFlightStore,
            Provider<ContextualMessageLinkFactory> contextualClock) {
        // The formatter is resolved before the link factory, matching the mapper constructor's
        // parameter order.
        return new ContextualMessageMapper(contextualFlightStore.get(), contextualClock.get());
    }

    @Override
    public ContextualMessageMapper get() {
        return provideInstance(contextualFlightStore, contextualClock);
    }
}
