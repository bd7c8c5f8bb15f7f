/*
 * Supplies a WaitingTimeDao by resolving an MCODatabase from its provider and passing it to
 * DatabaseModule.provideWaitingTimesDao. get() runs through proxyProvideWaitingTimesDao, which
 * resolves the database, into provideWaitingTimesDao, which null-checks the result.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dalvetor.mobile.data.database.MCODatabase;
import net.dalvetor.mobile.data.waitingtimes.WaitingTimeDao;

public final class WaitingTimesDaoFactory implements Factory<WaitingTimeDao> {
  private final DatabaseModule module;

  /**
   * Source of the database; DatabaseFactory in this package implements Factory<MCODatabase> and
   * can fill it.
   */
  private final Provider<MCODatabase> databaseProvider;

  public WaitingTimesDaoFactory(DatabaseModule module, Provider<MCODatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public WaitingTimeDao get() {
    return proxyProvideWaitingTimesDao(module, databaseProvider);
  }

  public static WaitingTimesDaoFactory create(DatabaseModule module,
      Provider<MCODatabase> databaseProvider) {
    return new WaitingTimesDaoFactory(module, databaseProvider);
  }

  public static WaitingTimeDao proxyProvideWaitingTimesDao(DatabaseModule instance,
      Provider<MCODatabase> databaseProvider) {
    return provideWaitingTimesDao(instance, databaseProvider.get());
  }

  public static WaitingTimeDao provideWaitingTimesDao(DatabaseModule instance,
      MCODatabase database) {
    // If the module returns a null DAO, this throws NullPointerException with this message instead
    // of handing null to callers.
    return Preconditions.checkNotNull(instance.provideWaitingTimesDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
