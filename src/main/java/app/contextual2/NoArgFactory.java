/*
 * Supplies ContextualMessageMapper objects that need no dependencies; create always returns the
 * one shared factory, yet every get builds a fresh mapper through newInstance.
 */
package app.contextual2;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NoArgFactory implements Factory<ContextualMessageMapper> {
    private static final NoArgFactory INSTANCE = new NoArgFactory();

    @Override public ContextualMessageMapper get() {
        return newInstance();
    }

    public static NoArgFactory create() {
        return INSTANCE;
    }

    public static ContextualMessageMapper newInstance() {
        return new ContextualMessageMapper();
    }
}
