/*
 * Supplies a ContentVersionStore by resolving an MCODatabase from its provider and passing it to
 * DatabaseModule.provideLocalDao. get() calls proxyProvideLocationDao, which resolves the
 * database, and that calls provideLocationDao, which null-checks the module's result.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dalvetor.mobile.data.database.MCODatabase;

import app.content.ContentVersionStore;

public final class DatabaseDaoFactory implements Factory<ContentVersionStore> {
  private final DatabaseModule module;

  private final Provider<MCODatabase> databaseProvider;

  public DatabaseDaoFactory(DatabaseModule module, Provider<MCODatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ContentVersionStore get() {
    return proxyProvideLocationDao(module, databaseProvider);
  }

  public static DatabaseDaoFactory create(DatabaseModule module,
      Provider<MCODatabase> databaseProvider) {
    return new DatabaseDaoFactory(module, databaseProvider);
  }

  public static ContentVersionStore proxyProvideLocationDao(DatabaseModule instance,
      Provider<MCODatabase> databaseProvider) {
    // The database provider is resolved before the module method runs, so each call of this
    // factory calls its get() once.
    return provideLocationDao(instance, databaseProvider.get());
  }

  public static ContentVersionStore provideLocationDao(DatabaseModule instance,
      MCODatabase database) {
    // If the module returns null, this throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideLocalDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
