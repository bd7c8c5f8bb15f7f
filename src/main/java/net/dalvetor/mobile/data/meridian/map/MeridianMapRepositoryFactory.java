/*
 * Dagger factory that builds a MeridianMapRepository from providers of the map DAO, the map
 * mapper, the LanguageProvider and the map content repository. get passes the stored providers to
 * newInstance, which resolves each one and calls the repository constructor, so every get makes a
 * new repository. create builds the factory itself from the same four providers.
 */
package net.dalvetor.mobile.data.meridian.map;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.jalsanix.utility.utils.locale.LanguageProvider;

/**
 * A factory project which provides method to create an instance of a MeridianMapRepository class.
 */
public final class MeridianMapRepositoryFactory implements Factory<MeridianMapRepository> {
  private final Provider<MeridianMapDao> daoProvider;

  private final Provider<MeridianMapMapper> mapperProvider;

  private final Provider<LanguageProvider> languageProvider;

  private final Provider<MeridianMapContentRepository> contentRepositoryProvider;

  /**
   * The constructor only stores the providers; nothing is resolved until get or newInstance runs.
   */
  public MeridianMapRepositoryFactory(Provider<MeridianMapDao> daoProvider,
      Provider<MeridianMapMapper> mapperProvider, Provider<LanguageProvider> languageProvider,
      Provider<MeridianMapContentRepository> contentRepositoryProvider) {
    this.daoProvider = daoProvider;
    this.mapperProvider = mapperProvider;
    this.languageProvider = languageProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  @Override
  public MeridianMapRepository get() {
    return newInstance(daoProvider, mapperProvider, languageProvider, contentRepositoryProvider);
  }

  public static MeridianMapRepositoryFactory create(
      Provider<MeridianMapDao> daoProvider,
      Provider<MeridianMapMapper> mapperProvider, Provider<LanguageProvider> languageProvider,
      Provider<MeridianMapContentRepository> contentRepositoryProvider) {
    return new MeridianMapRepositoryFactory(daoProvider, mapperProvider, languageProvider,
        contentRepositoryProvider);
  }

  public static MeridianMapRepository newInstance(
      Provider<MeridianMapDao> daoProvider,
      Provider<MeridianMapMapper> mapperProvider, Provider<LanguageProvider> languageProvider,
      Provider<MeridianMapContentRepository> contentRepositoryProvider) {
    // All four dependencies are resolved here, in the constructor's parameter order, so a provider
    // that throws makes get fail before any repository exists.
    return new MeridianMapRepository(daoProvider.get(), mapperProvider.get(), languageProvider.get(),
        contentRepositoryProvider.get());
  }
}
