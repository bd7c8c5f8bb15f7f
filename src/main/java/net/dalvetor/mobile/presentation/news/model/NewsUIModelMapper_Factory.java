/*
 * Holds a single shared factory, returned by create. Its get and the static provideInstance each
 * construct a fresh NewsUIModelMapper with no arguments.
 */
package net.dalvetor.mobile.presentation.news.model;

import dagger.internal.Factory;

public final class NewsUIModelMapper_Factory implements Factory<NewsUIModelMapper> {
   private static final NewsUIModelMapper_Factory INSTANCE = new NewsUIModelMapper_Factory();

   public static NewsUIModelMapper_Factory create() {
      return INSTANCE;
   }

   public static NewsUIModelMapper provideInstance() {
      return new NewsUIModelMapper();
   }

   @Override
   public NewsUIModelMapper get() {
      return provideInstance();
   }
}
