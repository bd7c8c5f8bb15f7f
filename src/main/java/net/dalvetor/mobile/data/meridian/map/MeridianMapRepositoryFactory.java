package net.dalvetor.mobile.data.meridian.map;

import com.jalsanix.utility.utils.locale.LanguageProvider;

/**
 * A factory project which provides method to create an instance of a MeridianMapRepository class.
 */
public final class MeridianMapRepositoryFactory implements dagger.internal.c_2<MeridianMapRepository> {
  private final o6.a_2<MeridianMapDao> daoProvider;

  private final o6.a_2<MeridianMapMapper> mapperProvider;

  private final o6.a_2<LanguageProvider> languageProvider;

  private final o6.a_2<MeridianMapContentRepository> contentRepositoryProvider;

  public MeridianMapRepositoryFactory(o6.a_2<MeridianMapDao> daoProvider,
      o6.a_2<MeridianMapMapper> mapperProvider, o6.a_2<LanguageProvider> languageProvider,
      o6.a_2<MeridianMapContentRepository> contentRepositoryProvider) {
    this.daoProvider = daoProvider;
    this.mapperProvider = mapperProvider;
    this.languageProvider = languageProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  /**
   * Each call builds a new MeridianMapRepository, resolving every provider at that moment.
   */
  @Override
  public MeridianMapRepository get() {
    return newInstance(daoProvider, mapperProvider, languageProvider, contentRepositoryProvider);
  }

  public static MeridianMapRepositoryFactory create(
      o6.a_2<MeridianMapDao> daoProvider,
      o6.a_2<MeridianMapMapper> mapperProvider, o6.a_2<LanguageProvider> languageProvider,
      o6.a_2<MeridianMapContentRepository> contentRepositoryProvider) {
    return new MeridianMapRepositoryFactory(daoProvider, mapperProvider, languageProvider,
        contentRepositoryProvider);
  }

  /**
   * The argument order dao, mapper, language provider, content repository must match the
   * MeridianMapRepository constructor.
   */
  public static MeridianMapRepository newInstance(
      o6.a_2<MeridianMapDao> daoProvider,
      o6.a_2<MeridianMapMapper> mapperProvider, o6.a_2<LanguageProvider> languageProvider,
      o6.a_2<MeridianMapContentRepository> contentRepositoryProvider) {
    return new MeridianMapRepository(daoProvider.get(), mapperProvider.get(), languageProvider.get(),
        contentRepositoryProvider.get());
  }
}
