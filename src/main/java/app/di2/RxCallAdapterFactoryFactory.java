/*
 * Supplies an RxJava2CallAdapterFactory from NetworkModule.provideRxJava2CallAdapterFactory, which
 * takes no inputs. RetrofitFactory takes a Provider<RxJava2CallAdapterFactory> that this class can
 * fill.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class RxCallAdapterFactoryFactory implements Factory<RxJava2CallAdapterFactory> {
  private final NetworkModule module;

  public RxCallAdapterFactoryFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public RxJava2CallAdapterFactory get() {
    // Goes through the static proxy so that get() and direct static callers share one path.
    return proxyProvideRxCallAdapterFactory(module);
  }

  public static RxCallAdapterFactoryFactory create(NetworkModule module) {
    return new RxCallAdapterFactoryFactory(module);
  }

  public static RxJava2CallAdapterFactory proxyProvideRxCallAdapterFactory(NetworkModule instance) {
    return provideRxCallAdapterFactory(instance);
  }

  public static RxJava2CallAdapterFactory provideRxCallAdapterFactory(NetworkModule instance) {
    // If the module returns a null adapter factory, this throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideRxJava2CallAdapterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
