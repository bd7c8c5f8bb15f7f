/*
 * Hands out one shared factory object whose get, through the static provideInstance, builds a new
 * AirlineListMapper on every call. The mapper takes no inputs.
 */
package net.dalvetor.mobile.presentation.genericcontent.airline.list;

import dagger.internal.Factory;

public final class AirlineListInteractorFactory implements Factory<AirlineListMapper> {
   private static final AirlineListInteractorFactory instance = new AirlineListInteractorFactory();

   public static AirlineListInteractorFactory create() {
      return instance;
   }

   public static AirlineListMapper provideInstance() {
      return new AirlineListMapper();
   }

   @Override
   public AirlineListMapper get() {
      return provideInstance();
   }
}
