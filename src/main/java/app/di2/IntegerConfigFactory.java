/*
 * Supplies an Integer from ConverterModule.provideSchemaVersion by boxing the module's int result.
 */
package app.di2;

import dagger.internal.Factory;

public final class IntegerConfigFactory implements Factory<Integer> {
  private final ConverterModule module;

  public IntegerConfigFactory(ConverterModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return proxyProvideInteger(module);
  }

  public static IntegerConfigFactory create(ConverterModule module) {
    return new IntegerConfigFactory(module);
  }

  public static Integer proxyProvideInteger(ConverterModule instance) {
    // The int from provideSchemaVersion is autoboxed to Integer here. No null check is made
    // because a primitive return can never be null.
    return provideSchemaVersion(instance);
  }

  public static int provideSchemaVersion(ConverterModule instance) {
    return instance.provideSchemaVersion();
  }
}
