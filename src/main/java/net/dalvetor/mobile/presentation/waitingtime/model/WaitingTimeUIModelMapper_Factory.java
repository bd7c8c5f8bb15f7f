/*
 * Produces a WaitingTimeUIModelMapper on each get, supplying it with a WaitingTimeStrings taken
 * from the stored provider at that moment. create and the constructor are interchangeable ways to
 * obtain the factory.
 */
package net.dalvetor.mobile.presentation.waitingtime.model;

import dagger.internal.Factory;

import net.dalvetor.mobile.presentation.waitingtime.WaitingTimeStrings;

import javax.inject.Provider;

public final class WaitingTimeUIModelMapper_Factory implements Factory<WaitingTimeUIModelMapper> {
   private final Provider<WaitingTimeStrings> textProvider;

   public WaitingTimeUIModelMapper_Factory(Provider<WaitingTimeStrings> textProvider) {
      this.textProvider = textProvider;
   }

   public static WaitingTimeUIModelMapper_Factory create(Provider<WaitingTimeStrings> textProvider) {
      return new WaitingTimeUIModelMapper_Factory(textProvider);
   }

   public static WaitingTimeUIModelMapper provideInstance(Provider<WaitingTimeStrings> textProvider) {
      // There is no caching here: each call resolves the provider again and builds a separate
      // mapper.
      return new WaitingTimeUIModelMapper(textProvider.get());
   }

   @Override
   public WaitingTimeUIModelMapper get() {
      return provideInstance(this.textProvider);
   }
}
