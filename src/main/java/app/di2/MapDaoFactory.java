/*
 * Supplies a MeridianMapDao by resolving an MCODatabase from its provider and passing it to
 * DatabaseModule.provideMeridianMapDao. get() flows through proxyProvideMapDao, which resolves the
 * database, into provideMapDao, which null-checks the result.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dalvetor.mobile.data.database.MCODatabase;
import net.dalvetor.mobile.data.meridian.map.MeridianMapDao;

public final class MapDaoFactory implements Factory<MeridianMapDao> {
  private final DatabaseModule module;

  private final Provider<MCODatabase> databaseProvider;

  public MapDaoFactory(DatabaseModule module, Provider<MCODatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MeridianMapDao get() {
    return proxyProvideMapDao(module, databaseProvider);
  }

  public static MapDaoFactory create(DatabaseModule module,
      Provider<MCODatabase> databaseProvider) {
    return new MapDaoFactory(module, databaseProvider);
  }

  public static MeridianMapDao proxyProvideMapDao(DatabaseModule instance,
      Provider<MCODatabase> databaseProvider) {
    // The database is looked up on every call, so each get() reaches the database provider once.
    return provideMapDao(instance, databaseProvider.get());
  }

  public static MeridianMapDao provideMapDao(DatabaseModule instance, MCODatabase database) {
    // If the module returns a null DAO, this throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideMeridianMapDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
