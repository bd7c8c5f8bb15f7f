/*
 * Wraps a mapper provider and a page-fetch provider. On every get it asks each for a value and
 * passes both into a new GenericContentViewModel. create is a plain alias for the constructor.
 * provideInstance is static, so a caller that holds the two providers can build the view model
 * without a factory object.
 */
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
   private final Provider<GenericContentPageMapper> mapperProvider;
   private final Provider<FetchContentPage> fetchContentPageProvider;

   public GenericContentViewModelFactory(Provider<GenericContentPageMapper> mapperProvider, Provider<FetchContentPage> fetchContentPageProvider) {
      this.mapperProvider = mapperProvider;
      this.fetchContentPageProvider = fetchContentPageProvider;
   }

   public static GenericContentViewModelFactory create(Provider<GenericContentPageMapper> mapperProvider, Provider<FetchContentPage> fetchContentPageProvider) {
      return new GenericContentViewModelFactory(mapperProvider, fetchContentPageProvider);
   }

   public static GenericContentViewModel provideInstance(Provider<GenericContentPageMapper> mapperProvider, Provider<FetchContentPage> fetchContentPageProvider) {
      // Each call makes a new view model. Whether the mapper and fetcher are new as well depends
      // on what the providers return.
      return new GenericContentViewModel(mapperProvider.get(), fetchContentPageProvider.get());
   }

   @Override
   public GenericContentViewModel get() {
      return provideInstance(this.mapperProvider, this.fetchContentPageProvider);
   }
}
