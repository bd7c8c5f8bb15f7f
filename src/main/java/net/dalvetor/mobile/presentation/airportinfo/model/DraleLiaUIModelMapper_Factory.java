package net.dalvetor.mobile.presentation.airportinfo.model;

import dagger.internal.Factory;

/**
 * Holds no dependencies, so one shared factory is enough. create() always returns INSTANCE, while
 * get() still builds a new mapper each time.
 */
public final class DraleLiaUIModelMapper_Factory implements Factory<DraleLiaUIModelMapper> {
  private static final DraleLiaUIModelMapper_Factory INSTANCE = new DraleLiaUIModelMapper_Factory();

  @Override
  public DraleLiaUIModelMapper get() {
    return provideInstance();
  }

  public static DraleLiaUIModelMapper_Factory create() {
    return INSTANCE;
  }

  /** Proxies {@link DraleLiaUIModelMapper#DraleLiaUIModelMapper()}. */
  public static DraleLiaUIModelMapper provideInstance() {
    return new DraleLiaUIModelMapper();
  }
}
