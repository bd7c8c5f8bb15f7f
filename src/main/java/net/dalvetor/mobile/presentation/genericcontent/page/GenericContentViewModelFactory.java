package net.dalvetor.mobile.presentation.genericcontent.page;

import content.ContentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import settings.SettingsRepository;

/**
 * Supplies GenericContentViewModel with a ContentRepository and a SettingsRepository, taken from
 * the providers in this constructor order.
 */
public final class GenericContentViewModelFactory implements Factory<GenericContentViewModel> {
   private final Provider<ContentRepository> contentProvider;
   private final Provider<SettingsRepository> settingsProvider;

   public GenericContentViewModelFactory(Provider<ContentRepository> contentProvider, Provider<SettingsRepository> settingsProvider) {
      this.contentProvider = contentProvider;
      this.settingsProvider = settingsProvider;
   }

   public static GenericContentViewModelFactory create(Provider<ContentRepository> contentProvider, Provider<SettingsRepository> settingsProvider) {
      return new GenericContentViewModelFactory(contentProvider, settingsProvider);
   }

   public static GenericContentViewModel provideInstance(Provider<ContentRepository> contentProvider, Provider<SettingsRepository> settingsProvider) {
      return new GenericContentViewModel(contentProvider.get(), settingsProvider.get());
   }

   @Override
   public GenericContentViewModel get() {
      // Nothing is cached here. Each call asks both providers again and constructs a fresh view
      // model.
      return provideInstance(this.contentProvider, this.settingsProvider);
   }
}
