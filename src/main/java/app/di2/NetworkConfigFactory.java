/*
 * Supplies an AnnotationConverterFactory from ConverterModule.provideAnnotationConverterFactory,
 * which takes no inputs. RetrofitFactory takes a Provider<AnnotationConverterFactory> that this
 * class can fill.
 */
package app.di2;

import converter.AnnotationConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkConfigFactory implements Factory<AnnotationConverterFactory> {
  private final ConverterModule module;

  public NetworkConfigFactory(ConverterModule module) {
    this.module = module;
  }

  @Override
  public AnnotationConverterFactory get() {
    return proxyProvideNetworkConfig(module);
  }

  public static NetworkConfigFactory create(ConverterModule module) {
    return new NetworkConfigFactory(module);
  }

  public static AnnotationConverterFactory proxyProvideNetworkConfig(ConverterModule instance) {
    // Forwards straight to provideAnnotationConverterFactory, since there are no provider inputs
    // to resolve.
    return provideAnnotationConverterFactory(instance);
  }

  public static AnnotationConverterFactory provideAnnotationConverterFactory(ConverterModule instance) {
    // Each call reruns the module method, and a null return throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideAnnotationConverterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
