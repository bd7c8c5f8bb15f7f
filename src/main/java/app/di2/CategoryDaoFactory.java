/*
 * Supplies a MeridianCategoryDao by taking an MCODatabase from its provider and handing it to
 * DatabaseModule.provideMeridianCategoryDao. Control runs from get() to proxyProvideCategoryDao,
 * which resolves the database, and then to provideCategoryDao, which applies the null check.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dalvetor.mobile.data.database.MCODatabase;
import net.dalvetor.mobile.data.meridian.category.MeridianCategoryDao;

public final class CategoryDaoFactory implements Factory<MeridianCategoryDao> {
  private final DatabaseModule module;

  private final Provider<MCODatabase> databaseProvider;

  public CategoryDaoFactory(DatabaseModule module, Provider<MCODatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MeridianCategoryDao get() {
    // Each call resolves the database provider again and reruns the module method.
    return proxyProvideCategoryDao(module, databaseProvider);
  }

  public static CategoryDaoFactory create(DatabaseModule module,
      Provider<MCODatabase> databaseProvider) {
    return new CategoryDaoFactory(module, databaseProvider);
  }

  public static MeridianCategoryDao proxyProvideCategoryDao(DatabaseModule instance,
      Provider<MCODatabase> databaseProvider) {
    return provideCategoryDao(instance, databaseProvider.get());
  }

  public static MeridianCategoryDao provideCategoryDao(DatabaseModule instance,
      MCODatabase database) {
    // If the module returns null, this throws NullPointerException with the given message, so null
    // never reaches an injection site.
    return Preconditions.checkNotNull(instance.provideMeridianCategoryDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
