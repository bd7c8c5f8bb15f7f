package net.dalvetor.mobile.presentation.genericcontent.page;

import mapper.GenericContentPageMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import usecase.FetchContentPage;

/**
 * Supplies GenericContentViewModel with a GenericContentPageMapper and a FetchContentPage, taken from
 * the providers in this constructor order.
 */
public final class GenericContentViewModelFactory implements Factory<GenericContentViewModel> {
   private final Provider<GenericContentPageMapper> contentProvider;
   private final Provider<FetchContentPage> settingsProvider;

   public GenericContentViewModelFactory(Provider<GenericContentPageMapper> contentProvider, Provider<FetchContentPage> settingsProvider) {
      this.contentProvider = contentProvider;
      this.settingsProvider = settingsProvider;
   }

   public static GenericContentViewModelFactory create(Provider<GenericContentPageMapper> contentProvider, Provider<FetchContentPage> settingsProvider) {
      return new GenericContentViewModelFactory(contentProvider, settingsProvider);
   }

   public static GenericContentViewModel provideInstance(Provider<GenericContentPageMapper> contentProvider, Provider<FetchContentPage> settingsProvider) {
      return new GenericContentViewModel(contentProvider.get(), settingsProvider.get());
   }

   @Override
   public GenericContentViewModel get() {
      // Nothing is cached here. Each call asks both providers again and constructs a fresh view
      // model.
      return provideInstance(this.contentProvider, this.settingsProvider);
   }
}
