/*
 * Holds only a static helper that builds a MeridianCategoryService from a given ServiceModule and
 * Retrofit, and throws NullPointerException if the module returns null.
 */
package app.di2;

import app.res.attrs.ServiceModule;
import dagger.internal.Preconditions;

import net.dalvetor.mobile.data.meridian.category.MeridianCategoryService;

import retrofit2.Retrofit;

public final class CategoryServiceFactory {
  public static MeridianCategoryService provideCategoryService(ServiceModule module,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(module.provideMeridianCategoryService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
