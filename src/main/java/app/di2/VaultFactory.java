/*
 * Supplies a Contentful Vault from ContentfulModule.provideVault, using a Context resolved from
 * the injected provider. get() calls proxyProvideVault, which resolves the Context, and then
 * provideVault, which null-checks the module's result.
 */
package app.di2;

import android.content.Context;

import com.contentful.vault.Vault;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VaultFactory implements Factory<Vault> {
  private final ContentfulModule module;

  private final Provider<Context> contextProvider;

  public VaultFactory(ContentfulModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Vault get() {
    return proxyProvideVault(module, contextProvider);
  }

  public static VaultFactory create(ContentfulModule module,
      Provider<Context> contextProvider) {
    return new VaultFactory(module, contextProvider);
  }

  public static Vault proxyProvideVault(ContentfulModule instance,
      Provider<Context> contextProvider) {
    // The Context is taken from its provider on each call and the module method reruns each time.
    // A null Vault throws NullPointerException.
    return provideVault(instance, contextProvider.get());
  }

  public static Vault provideVault(ContentfulModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideVault(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
