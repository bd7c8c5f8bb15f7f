package net.dalvetor.mobile.presentation.waitingtime;

import dagger.internal.Factory;

import waittime.ObserveSecurityWaitTimes;

import net.dalvetor.mobile.presentation.waitingtime.model.WaitingTimeUIModelMapper;

import javax.inject.Provider;

/**
 * Builds WaitingTimeViewModel from ObserveSecurityWaitTimes, a WaitingTimeRefresher and a
 * WaitingTimeUIModelMapper.
 */
public final class WaitingTimeViewModelFactory implements Factory<WaitingTimeViewModel> {
   private final Provider<ObserveSecurityWaitTimes> networkProvider;
   private final Provider<WaitingTimeUIModelMapper> mapper;
   private final Provider<WaitingTimeRefresher> repository;

   /**
    * Constructor order is settings, refresher, mapper, which differs from the field order. The
    * view model constructor receives them in this order.
    */
   public WaitingTimeViewModelFactory(Provider<ObserveSecurityWaitTimes> networkProvider, Provider<WaitingTimeRefresher> repository, Provider<WaitingTimeUIModelMapper> mapper) {
      this.networkProvider = networkProvider;
      this.repository = repository;
      this.mapper = mapper;
   }

   public static WaitingTimeViewModelFactory create(Provider<ObserveSecurityWaitTimes> networkProvider, Provider<WaitingTimeRefresher> repository, Provider<WaitingTimeUIModelMapper> mapper) {
      return new WaitingTimeViewModelFactory(networkProvider, repository, mapper);
   }

   public static WaitingTimeViewModel provideInstance(Provider<ObserveSecurityWaitTimes> networkProvider, Provider<WaitingTimeRefresher> repository, Provider<WaitingTimeUIModelMapper> mapper) {
      return new WaitingTimeViewModel(networkProvider.get(), repository.get(), mapper.get());
   }

   @Override
   public WaitingTimeViewModel get() {
      // Each call resolves all three providers.
      return provideInstance(this.networkProvider, this.repository, this.mapper);
   }
}
