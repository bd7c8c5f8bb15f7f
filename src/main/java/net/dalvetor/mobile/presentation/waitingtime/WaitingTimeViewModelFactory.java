/*
 * Creates a WaitingTimeViewModel on every get by resolving three providers and passing their
 * values to its constructor. The refresher it needs is the same WaitingTimeRefresher type that
 * WaitingTimeRepositoryFactory in this package builds. No value is cached, so each get asks every
 * provider again.
 */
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
   private final Provider<ObserveSecurityWaitTimes> observeSecurityWaitTimes;
   private final Provider<WaitingTimeUIModelMapper> mapper;
   private final Provider<WaitingTimeRefresher> refresher;

   /**
    * The parameter order is observe use case, refresher, mapper, which differs from the field
    * declaration order. Callers of create must pass the providers in this order.
    */
   public WaitingTimeViewModelFactory(Provider<ObserveSecurityWaitTimes> observeSecurityWaitTimes, Provider<WaitingTimeRefresher> refresher, Provider<WaitingTimeUIModelMapper> mapper) {
      this.observeSecurityWaitTimes = observeSecurityWaitTimes;
      this.refresher = refresher;
      this.mapper = mapper;
   }

   public static WaitingTimeViewModelFactory create(Provider<ObserveSecurityWaitTimes> observeSecurityWaitTimes, Provider<WaitingTimeRefresher> refresher, Provider<WaitingTimeUIModelMapper> mapper) {
      return new WaitingTimeViewModelFactory(observeSecurityWaitTimes, refresher, mapper);
   }

   public static WaitingTimeViewModel provideInstance(Provider<ObserveSecurityWaitTimes> observeSecurityWaitTimes, Provider<WaitingTimeRefresher> refresher, Provider<WaitingTimeUIModelMapper> mapper) {
      // Values are fetched in parameter order, so the observe use case is resolved before the
      // refresher and then the mapper.
      return new WaitingTimeViewModel(observeSecurityWaitTimes.get(), refresher.get(), mapper.get());
   }

   @Override
   public WaitingTimeViewModel get() {
      return provideInstance(this.observeSecurityWaitTimes, this.refresher, this.mapper);
   }
}
