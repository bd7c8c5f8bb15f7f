/*
 * Dagger Factory, typed Factory<SharedPreferencesNotificationStorage>, whose get() resolves the
 * Context provider and constructs a new storage object from it each time; nothing here caches the
 * result.
 */
package net.dalvetor.mobile.notifications;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsHelper_Factory implements Factory<SharedPreferencesNotificationStorage> {
  private final Provider<Context> contextProvider;

  public NotificationsHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferencesNotificationStorage get() {
    return newInstance(contextProvider);
  }

  public static NotificationsHelper_Factory create(
      Provider<Context> contextProvider) {
    return new NotificationsHelper_Factory(contextProvider);
  }

  /** Proxies {@link SharedPreferencesNotificationStorage#SharedPreferencesNotificationStorage(Context)}. */
  public static SharedPreferencesNotificationStorage newInstance(Provider<Context> context) {
    // The Context is fetched here rather than in the constructor, so the provider is consulted
    // only when a storage object is actually requested.
    return new SharedPreferencesNotificationStorage(context.get());
  }
}
