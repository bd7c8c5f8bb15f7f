/*
 * Supplies the MCODatabase by passing a Context from the injected provider to
 * DatabaseModule.provideDatabase and rejecting a null result. The DAO factories in this package
 * take a Provider<MCODatabase>, which this factory can fill.
 */
package app.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dalvetor.mobile.data.database.MCODatabase;

public final class DatabaseFactory implements Factory<MCODatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public DatabaseFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MCODatabase get() {
    // Each call reruns the module method with a freshly resolved Context, because this class keeps
    // no instance of its own.
    return proxyProvideDatabase(module, contextProvider);
  }

  public static DatabaseFactory create(DatabaseModule module, Provider<Context> contextProvider) {
    return new DatabaseFactory(module, contextProvider);
  }

  public static MCODatabase proxyProvideDatabase(DatabaseModule instance,
      Provider<Context> contextProvider) {
    return provideDatabase(instance, contextProvider.get());
  }

  public static MCODatabase provideDatabase(DatabaseModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
