package net.dalvetor.mobile.data.meridian.map;

/**
 * A factory project which provides method to create an instance of a MeridianMapMapper class.
 */
public final class MeridianMapHelperFactory implements dagger.internal.c_2<MeridianMapMapper> {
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
