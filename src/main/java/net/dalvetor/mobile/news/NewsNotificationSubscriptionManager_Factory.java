/*
 * Dagger Factory for NewsNotificationSubscriptionManager. It stores four providers and builds a
 * fresh manager through newInstance on each get(). The crash reporter and the notification storage
 * are resolved before the manager is constructed. The IsNotificationSubscribed and
 * RegisterNotification providers are passed in unresolved, so the manager decides when, and how
 * often, to obtain those objects.
 */
package net.dalvetor.mobile.news;

import dagger.internal.Factory;

import crash.CrashReporter;

import net.dalvetor.mobile.notifications.SharedPreferencesNotificationStorage;

import javax.inject.Provider;

import push.IsNotificationSubscribed;
import push.RegisterNotification;

public final class NewsNotificationSubscriptionManager_Factory implements Factory<NewsNotificationSubscriptionManager> {
  private final Provider<CrashReporter> crashReporterProvider;

  private final Provider<SharedPreferencesNotificationStorage> notificationsProvider;

  private final Provider<IsNotificationSubscribed> isNotificationSubscribedProvider;

  private final Provider<RegisterNotification> registerNotificationProvider;

  public NewsNotificationSubscriptionManager_Factory(
      Provider<CrashReporter> crashReporterProvider,
      Provider<SharedPreferencesNotificationStorage> notificationsProvider,
      Provider<IsNotificationSubscribed> isNotificationSubscribedProvider,
      Provider<RegisterNotification> registerNotificationProvider) {
    this.crashReporterProvider = crashReporterProvider;
    this.notificationsProvider = notificationsProvider;
    this.isNotificationSubscribedProvider = isNotificationSubscribedProvider;
    this.registerNotificationProvider = registerNotificationProvider;
  }

  @Override
  public NewsNotificationSubscriptionManager get() {
    // Hands the providers themselves to newInstance; which of them are resolved is decided there.
    return newInstance(crashReporterProvider, notificationsProvider, isNotificationSubscribedProvider, registerNotificationProvider);
  }

  public static NewsNotificationSubscriptionManager_Factory create(
      Provider<CrashReporter> crashReporterProvider,
      Provider<SharedPreferencesNotificationStorage> notificationsProvider,
      Provider<IsNotificationSubscribed> isNotificationSubscribedProvider,
      Provider<RegisterNotification> registerNotificationProvider) {
    return new NewsNotificationSubscriptionManager_Factory(crashReporterProvider, notificationsProvider, isNotificationSubscribedProvider, registerNotificationProvider);
  }

  /** Proxies {@link NewsNotificationSubscriptionManager#NewsNotificationSubscriptionManager(CrashReporter, SharedPreferencesNotificationStorage, Provider, Provider)}. */
  public static NewsNotificationSubscriptionManager newInstance(
      Provider<CrashReporter> session,
      Provider<SharedPreferencesNotificationStorage> notifications,
      Provider<IsNotificationSubscribed> settings,
      Provider<RegisterNotification> subscription) {
    // Only session and notifications have get() called here; settings and subscription enter as
    // Provider objects, so any failure building those two surfaces later, inside the manager. The
    // parameter names differ from the fields but match in order: session is the CrashReporter
    // provider, settings the IsNotificationSubscribed provider and subscription the
    // RegisterNotification provider.
    return new NewsNotificationSubscriptionManager(session.get(), notifications.get(), settings, subscription);
  }
}
