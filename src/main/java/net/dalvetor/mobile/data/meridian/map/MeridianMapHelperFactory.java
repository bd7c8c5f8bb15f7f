package net.dalvetor.mobile.data.meridian.map;

import dagger.internal.Factory;

/**
 * A factory project which provides method to create an instance of a MeridianMapMapper class.
 */
public final class MeridianMapHelperFactory implements Factory<MeridianMapMapper> {
  /**
   * One shared factory suffices because it holds no state. Each get() still returns a new
   * MeridianMapMapper.
   */
  private static final MeridianMapHelperFactory INSTANCE = new MeridianMapHelperFactory();

  @Override
  public MeridianMapMapper get() {
    return newInstance();
  }

  public static MeridianMapHelperFactory getInstance() {
    return INSTANCE;
  }

  public static MeridianMapMapper newInstance() {
    return new MeridianMapMapper();
  }
}
