/*
 * Supplies the HostUrl from NetworkModule.provideUrlProvider, which takes no inputs.
 * RetrofitFactory reads it through a Provider<HostUrl>.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.network.HostUrl;

public final class ServerConfigFactory implements Factory<HostUrl> {
  private final NetworkModule module;

  public ServerConfigFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HostUrl get() {
    return proxyProvideServerConfig(module);
  }

  public static ServerConfigFactory create(NetworkModule module) {
    return new ServerConfigFactory(module);
  }

  public static HostUrl proxyProvideServerConfig(NetworkModule instance) {
    return provideServerConfig(instance);
  }

  public static HostUrl provideServerConfig(NetworkModule instance) {
    // The module method runs on every call, and a null HostUrl throws NullPointerException instead
    // of being returned.
    return Preconditions.checkNotNull(instance.provideUrlProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
