/*
 * Builds a ContextualMessageRepository on demand from three providers: a ContentfulVault, a
 * ContextualMessageMapper and a LanguageProvider. The factory only stores the providers. Its get
 * method hands them to the static newInstance, which resolves them and calls the repository
 * constructor, so nothing is cached between calls.
 */
package app.contextual2;

import app.contentful.ContentfulVault;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.jalsanix.utility.utils.locale.LanguageProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DependencyFactory implements Factory<ContextualMessageRepository> {
    private final Provider<ContentfulVault> firstProvider;

    private final Provider<ContextualMessageMapper> secondProvider;

    private final Provider<LanguageProvider> thirdProvider;

    public DependencyFactory(Provider<ContentfulVault> firstProvider,
            Provider<ContextualMessageMapper> secondProvider,
            Provider<LanguageProvider> thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override public ContextualMessageRepository get() {
        return newInstance(firstProvider, secondProvider, thirdProvider);
    }

    public static DependencyFactory create(Provider<ContentfulVault> firstProvider,
            Provider<ContextualMessageMapper> secondProvider,
            Provider<LanguageProvider> thirdProvider) {
        return new DependencyFactory(firstProvider, secondProvider, thirdProvider);
    }

    public static ContextualMessageRepository newInstance(Provider<ContentfulVault> firstProvider,
            Provider<ContextualMessageMapper> secondProvider,
            Provider<LanguageProvider> thirdProvider) {
        // The providers are resolved in argument order: vault, then mapper, then language. Each
        // call yields a separate repository built from whatever the providers return at that
        // moment.
        return new ContextualMessageRepository(firstProvider.get(), secondProvider.get(), thirdProvider.get());
    }
}
