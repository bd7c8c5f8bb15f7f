/*
 * Assembles a WaitingTimeRefresher from three providers: a WaitingTimeFetcher, a
 * LastUpdateRepository and a WaitingTimesRepository. Each get resolves all three and constructs a
 * new refresher through the static provideInstance.
 */
package net.dalvetor.mobile.presentation.waitingtime;

import dagger.internal.Factory;

import lastupdate.LastUpdateRepository;

import waitingtimes.WaitingTimesRepository;

import javax.inject.Provider;

public final class WaitingTimeRepositoryFactory implements Factory<WaitingTimeRefresher> {
   private final Provider<WaitingTimesRepository> cacheProvider;
   private final Provider<LastUpdateRepository> repositoryProvider;
   /**
    * The fields are declared in a different order from the constructor parameters. Only the
    * parameter order matters to callers: fetcher, then last-update repository, then waiting-times
    * repository.
    */
   private final Provider<WaitingTimeFetcher> waitingTimeSource;

   public WaitingTimeRepositoryFactory(Provider<WaitingTimeFetcher> waitingTimeSource, Provider<LastUpdateRepository> repositoryProvider, Provider<WaitingTimesRepository> cacheProvider) {
      this.waitingTimeSource = waitingTimeSource;
      this.repositoryProvider = repositoryProvider;
      this.cacheProvider = cacheProvider;
   }

   public static WaitingTimeRepositoryFactory create(Provider<WaitingTimeFetcher> waitingTimeSource, Provider<LastUpdateRepository> repositoryProvider, Provider<WaitingTimesRepository> cacheProvider) {
      return new WaitingTimeRepositoryFactory(waitingTimeSource, repositoryProvider, cacheProvider);
   }

   public static WaitingTimeRefresher provideInstance(Provider<WaitingTimeFetcher> waitingTimeSource, Provider<LastUpdateRepository> repositoryProvider, Provider<WaitingTimesRepository> cacheProvider) {
      // Passes the values in the same order as the parameters (fetcher, last-update,
      // waiting-times), so the refresher constructor receives them in that sequence.
      return new WaitingTimeRefresher(waitingTimeSource.get(), repositoryProvider.get(), cacheProvider.get());
   }

   @Override
   public WaitingTimeRefresher get() {
      return provideInstance(this.waitingTimeSource, this.repositoryProvider, this.cacheProvider);
   }
}
