/*
 * Supplies a CDAClient from ContentfulModule.provideCdaClient, which takes no inputs, so the
 * factory holds only the module.
 */
package app.di2;

import com.contentful.java.cda.CDAClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CdaClientFactory implements Factory<CDAClient> {
  private final ContentfulModule module;

  public CdaClientFactory(ContentfulModule module) {
    this.module = module;
  }

  @Override
  public CDAClient get() {
    return proxyProvideCdaClient(module);
  }

  public static CdaClientFactory create(ContentfulModule module) {
    return new CdaClientFactory(module);
  }

  public static CDAClient proxyProvideCdaClient(ContentfulModule instance) {
    return provideCdaClient(instance);
  }

  public static CDAClient provideCdaClient(ContentfulModule instance) {
    // The module method runs on every get() call, and a null return throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(instance.provideCdaClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
