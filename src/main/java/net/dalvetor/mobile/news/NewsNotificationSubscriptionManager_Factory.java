package net.dalvetor.mobile.news;

import dagger.internal.Factory;

import crash.CrashReporter;

import net.dalvetor.mobile.notifications.SharedPreferencesNotificationStorage;

import javax.inject.Provider;

import push.IsNotificationSubscribed;
import push.RegisterNotification;

/**
 * Builds a fresh manager on every get(); nothing is cached between calls.
 */
public final class NewsNotificationSubscriptionManager_Factory implements Factory<NewsNotificationSubscriptionManager> {
  private final Provider<CrashReporter> sessionProvider;

  private final Provider<SharedPreferencesNotificationStorage> notificationsProvider;

  private final Provider<IsNotificationSubscribed> settingsProvider;

  private final Provider<RegisterNotification> subscriptionProvider;

  public NewsNotificationSubscriptionManager_Factory(
      Provider<CrashReporter> sessionProvider,
      Provider<SharedPreferencesNotificationStorage> notificationsProvider,
      Provider<IsNotificationSubscribed> settingsProvider,
      Provider<RegisterNotification> subscriptionProvider) {
    this.sessionProvider = sessionProvider;
    this.notificationsProvider = notificationsProvider;
    this.settingsProvider = settingsProvider;
    this.subscriptionProvider = subscriptionProvider;
  }

  @Override
  public NewsNotificationSubscriptionManager get() {
    return newInstance(sessionProvider, notificationsProvider, settingsProvider, subscriptionProvider);
  }

  public static NewsNotificationSubscriptionManager_Factory create(
      Provider<CrashReporter> sessionProvider,
      Provider<SharedPreferencesNotificationStorage> notificationsProvider,
      Provider<IsNotificationSubscribed> settingsProvider,
      Provider<RegisterNotification> subscriptionProvider) {
    return new NewsNotificationSubscriptionManager_Factory(sessionProvider, notificationsProvider, settingsProvider, subscriptionProvider);
  }

  /** Proxies {@link NewsNotificationSubscriptionManager#NewsNotificationSubscriptionManager(CrashReporter, SharedPreferencesNotificationStorage, Provider, Provider)}. */
  public static NewsNotificationSubscriptionManager newInstance(
      Provider<CrashReporter> session,
      Provider<SharedPreferencesNotificationStorage> notifications,
      Provider<IsNotificationSubscribed> settings,
      Provider<RegisterNotification> subscription) {
    // The crash reporter and notification storage are resolved here, once per manager. The
    // settings and subscription providers are handed over unresolved, so the manager decides when,
    // and how often, to call get() on them.
    return new NewsNotificationSubscriptionManager(session.get(), notifications.get(), settings, subscription);
  }
}
