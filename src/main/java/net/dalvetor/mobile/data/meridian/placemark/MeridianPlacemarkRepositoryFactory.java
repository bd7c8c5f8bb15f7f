/*
 * Builds a MeridianPlacemarkRepository from the placemark and category DAOs, the placemark mapper,
 * a LanguageProvider and a PlacemarkContentUpdateRepository, and implements the Factory contract
 * used by the injector. Construction stores the five providers without resolving them. get()
 * passes them to newInstance(), which calls get() on each one and hands the results to the
 * repository constructor. No repository is kept, so each get() returns a new one. The content
 * update repository provider has the type that MeridianPlacemarkDataSourceFactory builds, so that
 * factory can supply it.
 */
package net.dalvetor.mobile.data.meridian.placemark;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.jalsanix.utility.utils.locale.LanguageProvider;

import net.dalvetor.mobile.data.meridian.category.MeridianCategoryDao;

public final class MeridianPlacemarkRepositoryFactory implements Factory<MeridianPlacemarkRepository> {
    private final Provider<MeridianPlacemarkDao> placemarkDaoProvider;

    private final Provider<MeridianCategoryDao> categoryDaoProvider;

    private final Provider<MeridianPlacemarkMapper> mapperProvider;

    private final Provider<LanguageProvider> languageProvider;

    /**
     * Supplies the repository type that MeridianPlacemarkDataSourceFactory produces. It is
     * resolved during every get() here, not once at construction.
     */
    private final Provider<PlacemarkContentUpdateRepository> contentUpdateRepositoryProvider;

    /**
     * Only stores the providers, so a provider that fails shows up only when get() runs.
     */
    public MeridianPlacemarkRepositoryFactory(Provider<MeridianPlacemarkDao> placemarkDaoProvider,
                                              Provider<MeridianCategoryDao> categoryDaoProvider,
                                              Provider<MeridianPlacemarkMapper> mapperProvider,
                                              Provider<LanguageProvider> languageProvider,
                                              Provider<PlacemarkContentUpdateRepository> contentUpdateRepositoryProvider) {
        this.placemarkDaoProvider = placemarkDaoProvider;
        this.categoryDaoProvider = categoryDaoProvider;
        this.mapperProvider = mapperProvider;
        this.languageProvider = languageProvider;
        this.contentUpdateRepositoryProvider = contentUpdateRepositoryProvider;
    }

    /**
     * Static equivalent of the constructor, taking the same five providers in the same order.
     */
    public static MeridianPlacemarkRepositoryFactory create(Provider<MeridianPlacemarkDao> placemarkDaoProvider,
                                                            Provider<MeridianCategoryDao> categoryDaoProvider,
                                                            Provider<MeridianPlacemarkMapper> mapperProvider,
                                                            Provider<LanguageProvider> languageProvider,
                                                            Provider<PlacemarkContentUpdateRepository> contentUpdateRepositoryProvider) {
        return new MeridianPlacemarkRepositoryFactory(placemarkDaoProvider, categoryDaoProvider, mapperProvider, languageProvider, contentUpdateRepositoryProvider);
    }

    /**
     * Constructor order is placemark DAO, category DAO, mapper, language provider, content update
     * repository.
     */
    public static MeridianPlacemarkRepository newInstance(Provider<MeridianPlacemarkDao> placemarkDaoProvider, Provider<MeridianCategoryDao> categoryDaoProvider, Provider<MeridianPlacemarkMapper> mapperProvider, Provider<LanguageProvider> languageProvider, Provider<PlacemarkContentUpdateRepository> contentUpdateRepositoryProvider) {
        // Every call resolves all five providers anew, so each returned repository gets whatever
        // the providers give at that moment. Nothing is cached here between calls.
        return new MeridianPlacemarkRepository(placemarkDaoProvider.get(), categoryDaoProvider.get(), mapperProvider.get(), languageProvider.get(), contentUpdateRepositoryProvider.get());
    }

    @Override
    public MeridianPlacemarkRepository get() {
        return newInstance(placemarkDaoProvider, categoryDaoProvider, mapperProvider, languageProvider, contentUpdateRepositoryProvider);
    }
}
