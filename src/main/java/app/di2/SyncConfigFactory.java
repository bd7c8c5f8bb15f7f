/*
 * Supplies a Contentful Vault SyncConfig by resolving a CDAClient from its provider and passing it
 * to ContentfulModule.provideSyncConfig. CdaClientFactory in this package implements
 * Factory<CDAClient> and can fill that provider. get() runs through the proxy method, which
 * resolves the client, into the provide method, which null-checks the result.
 */
package app.di2;

import com.contentful.java.cda.CDAClient;
import com.contentful.vault.SyncConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncConfigFactory implements Factory<SyncConfig> {
  private final ContentfulModule module;

  private final Provider<CDAClient> cdaClientProvider;

  public SyncConfigFactory(ContentfulModule module,
      Provider<CDAClient> cdaClientProvider) {
    this.module = module;
    this.cdaClientProvider = cdaClientProvider;
  }

  @Override
  public SyncConfig get() {
    return proxyProvideSyncConfig(module, cdaClientProvider);
  }

  public static SyncConfigFactory create(ContentfulModule module,
      Provider<CDAClient> cdaClientProvider) {
    return new SyncConfigFactory(module, cdaClientProvider);
  }

  public static SyncConfig proxyProvideSyncConfig(ContentfulModule instance,
      Provider<CDAClient> cdaClientProvider) {
    // The client is resolved on every call before the module builds the config.
    return provideSyncConfig(instance, cdaClientProvider.get());
  }

  public static SyncConfig provideSyncConfig(ContentfulModule instance, CDAClient cdaClient) {
    return Preconditions.checkNotNull(instance.provideSyncConfig(cdaClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
