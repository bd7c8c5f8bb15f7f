/*
 * Dagger factory for the argument-free NewsAlertUIModelMapper. create returns one shared factory
 * instance, while get and provideInstance build a new mapper on every call.
 */
package net.dalvetor.mobile.presentation.airportinfo.model;

import dagger.internal.Factory;

public final class NewsAlertUIModelMapper_Factory implements Factory<NewsAlertUIModelMapper> {
  private static final NewsAlertUIModelMapper_Factory INSTANCE = new NewsAlertUIModelMapper_Factory();

  @Override
  public NewsAlertUIModelMapper get() {
    return provideInstance();
  }

  public static NewsAlertUIModelMapper_Factory create() {
    return INSTANCE;
  }

  /** Proxies {@link NewsAlertUIModelMapper#NewsAlertUIModelMapper()}. */
  public static NewsAlertUIModelMapper provideInstance() {
    return new NewsAlertUIModelMapper();
  }
}
