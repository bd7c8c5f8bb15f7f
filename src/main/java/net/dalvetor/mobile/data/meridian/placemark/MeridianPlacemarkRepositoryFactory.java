package net.dalvetor.mobile.data.meridian.placemark;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.jalsanix.utility.utils.locale.LanguageProvider;

import net.dalvetor.mobile.data.meridian.category.MeridianCategoryDao;

/**
 * Creates a new MeridianPlacemarkRepository per get(). Each provider is asked for a value at that
 * moment, not when this factory is built.
 */
public final class MeridianPlacemarkRepositoryFactory implements Factory<MeridianPlacemarkRepository> {
    private final Provider<MeridianPlacemarkDao> cacheProvider;

    private final Provider<MeridianCategoryDao> categoryProvider;

    private final Provider<MeridianPlacemarkMapper> localStoreProvider;

    private final Provider<LanguageProvider> remoteProvider;

    private final Provider<PlacemarkContentUpdateRepository> dataSourceProvider;

    public MeridianPlacemarkRepositoryFactory(Provider<MeridianPlacemarkDao> cacheProvider,
                                              Provider<MeridianCategoryDao> categoryProvider,
                                              Provider<MeridianPlacemarkMapper> localStoreProvider,
                                              Provider<LanguageProvider> remoteProvider,
                                              Provider<PlacemarkContentUpdateRepository> dataSourceProvider) {
        this.cacheProvider = cacheProvider;
        this.categoryProvider = categoryProvider;
        this.localStoreProvider = localStoreProvider;
        this.remoteProvider = remoteProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    public static MeridianPlacemarkRepositoryFactory create(Provider<MeridianPlacemarkDao> cacheProvider,
                                                            Provider<MeridianCategoryDao> categoryProvider,
                                                            Provider<MeridianPlacemarkMapper> localStoreProvider,
                                                            Provider<LanguageProvider> remoteProvider,
                                                            Provider<PlacemarkContentUpdateRepository> dataSourceProvider) {
        return new MeridianPlacemarkRepositoryFactory(cacheProvider, categoryProvider, localStoreProvider, remoteProvider, dataSourceProvider);
    }

    /**
     * Constructor order is placemark DAO, category DAO, mapper, language provider, content update
     * repository. localStoreProvider supplies the mapper and remoteProvider supplies the
     * LanguageProvider, so go by the type, not the field name.
     */
    public static MeridianPlacemarkRepository newInstance(Provider<MeridianPlacemarkDao> cacheProvider, Provider<MeridianCategoryDao> categoryProvider, Provider<MeridianPlacemarkMapper> localStoreProvider, Provider<LanguageProvider> remoteProvider, Provider<PlacemarkContentUpdateRepository> dataSourceProvider) {
        return new MeridianPlacemarkRepository(cacheProvider.get(), categoryProvider.get(), localStoreProvider.get(), remoteProvider.get(), dataSourceProvider.get());
    }

    @Override
    public MeridianPlacemarkRepository get() {
        return newInstance(cacheProvider, categoryProvider, localStoreProvider, remoteProvider, dataSourceProvider);
    }
}
