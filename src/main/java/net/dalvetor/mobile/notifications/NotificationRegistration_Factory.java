/*
 * Dagger Factory for NotificationRegistration, built from an Android Context, a
 * SharedPreferencesNotificationStorage, the FcmManager and a provider of NotificationTokenUpdater.
 * The constructor stores the four providers, and each get() forwards them to newInstance. Nothing
 * is cached between calls, so every get() yields a separate NotificationRegistration.
 */
package net.dalvetor.mobile.notifications;

import android.content.Context;

import com.jalsanix.notifications.fcm.FcmManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tokens.NotificationTokenUpdater;

public final class NotificationRegistration_Factory implements Factory<NotificationRegistration> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferencesNotificationStorage> preferencesProvider;

  private final Provider<FcmManager> fcmManagerProvider;

  /**
   * This provider is the one left unresolved when the registration is built.
   */
  private final Provider<NotificationTokenUpdater> subscriptionProvider;

  public NotificationRegistration_Factory(
      Provider<Context> contextProvider,
      Provider<SharedPreferencesNotificationStorage> preferencesProvider,
      Provider<FcmManager> fcmManagerProvider,
      Provider<NotificationTokenUpdater> subscriptionProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.fcmManagerProvider = fcmManagerProvider;
    this.subscriptionProvider = subscriptionProvider;
  }

  @Override
  public NotificationRegistration get() {
    return newInstance(contextProvider, preferencesProvider, fcmManagerProvider, subscriptionProvider);
  }

  public static NotificationRegistration_Factory create(
      Provider<Context> contextProvider,
      Provider<SharedPreferencesNotificationStorage> preferencesProvider,
      Provider<FcmManager> fcmManagerProvider,
      Provider<NotificationTokenUpdater> subscriptionProvider) {
    // Equivalent to calling the constructor, offered as a static entry point for wiring code.
    return new NotificationRegistration_Factory(contextProvider, preferencesProvider, fcmManagerProvider, subscriptionProvider);
  }

  /** Proxies {@link NotificationRegistration#NotificationRegistration(Context, SharedPreferencesNotificationStorage, FcmManager, Provider)}. */
  public static NotificationRegistration newInstance(
      Provider<Context> context,
      Provider<SharedPreferencesNotificationStorage> preferences,
      Provider<FcmManager> fcmManager,
      Provider<NotificationTokenUpdater> subscription) {
    // Context, notification storage and FcmManager are resolved now. The subscription provider
    // itself is passed in, leaving the registration to call get() on it when, and as often as, it
    // needs a NotificationTokenUpdater.
    return new NotificationRegistration(context.get(), preferences.get(), fcmManager.get(), subscription);
  }
}
