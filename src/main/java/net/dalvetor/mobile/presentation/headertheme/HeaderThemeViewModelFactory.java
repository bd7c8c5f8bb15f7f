/*
 * Builds a HeaderThemeViewModel on each get from a HeaderThemeArgs provider and a FetchHeaderTheme
 * provider. The factory only holds the two providers. All building happens in the static
 * provideInstance, which get calls with the stored fields.
 */
package net.dalvetor.mobile.presentation.headertheme;

import dagger.internal.Factory;

import usecase.FetchHeaderTheme;

import javax.inject.Provider;

public final class HeaderThemeViewModelFactory implements Factory<HeaderThemeViewModel> {
   private final Provider<HeaderThemeArgs> headerThemeSource;
   private final Provider<FetchHeaderTheme> themeRepository;

   public HeaderThemeViewModelFactory(Provider<HeaderThemeArgs> headerThemeSource, Provider<FetchHeaderTheme> themeRepository) {
      this.headerThemeSource = headerThemeSource;
      this.themeRepository = themeRepository;
   }

   public static HeaderThemeViewModelFactory create(Provider<HeaderThemeArgs> headerThemeSource, Provider<FetchHeaderTheme> themeRepository) {
      return new HeaderThemeViewModelFactory(headerThemeSource, themeRepository);
   }

   public static HeaderThemeViewModel provideInstance(Provider<HeaderThemeArgs> headerThemeSource, Provider<FetchHeaderTheme> themeRepository) {
      // The providers are read in order, args before the fetcher, to match the view model
      // constructor.
      return new HeaderThemeViewModel(headerThemeSource.get(), themeRepository.get());
   }

   @Override
   public HeaderThemeViewModel get() {
      return provideInstance(this.headerThemeSource, this.themeRepository);
   }
}
