package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dalvetor.mobile.data.database.MCODatabase;
import net.dalvetor.mobile.data.meridian.placemark.MeridianPlacemarkDao;

/**
 * Supplies MeridianPlacemarkDao from DatabaseModule, taken from the MCODatabase its provider
 * returns.
 */
public final class PlacemarkDaoFactory implements Factory<MeridianPlacemarkDao> {
  private final DatabaseModule module;

  private final Provider<MCODatabase> databaseProvider;

  public PlacemarkDaoFactory(DatabaseModule module, Provider<MCODatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MeridianPlacemarkDao get() {
    return proxyProvidePlacemarkDao(module, databaseProvider);
  }

  public static PlacemarkDaoFactory create(DatabaseModule module,
      Provider<MCODatabase> databaseProvider) {
    return new PlacemarkDaoFactory(module, databaseProvider);
  }

  public static MeridianPlacemarkDao proxyProvidePlacemarkDao(DatabaseModule instance,
      Provider<MCODatabase> databaseProvider) {
    // The database is fetched on each get(), so DAOs share one database only if that provider
    // returns the same instance.
    return providePlacemarkDao(instance, databaseProvider.get());
  }

  public static MeridianPlacemarkDao providePlacemarkDao(DatabaseModule instance,
      MCODatabase database) {
    // A null DAO from the module throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideMeridianPlacemarkDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
