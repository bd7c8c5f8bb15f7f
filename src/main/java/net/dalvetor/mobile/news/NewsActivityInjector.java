/*
 * Static setters that write a NewsActivity's dependency fields directly, one field per method.
 * None checks for null, and each overwrites any earlier value.
 */
package net.dalvetor.mobile.news;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.jalsanix.markymark.MarkyMark;

import crash.CrashReporter;

import user.UserRepository;

public final class NewsActivityInjector {
  public static void injectNewsRepository(NewsActivity instance, NewsFetcher newsFetcher) {
    instance.newsFetcher = newsFetcher;
  }

  public static void injectSession(NewsActivity instance, CrashReporter crashReporter) {
    instance.crashReporter = crashReporter;
  }

  public static void injectMarkdownRenderer(NewsActivity instance,
      MarkyMark<View> markdownRenderer) {
    instance.markdownRenderer = markdownRenderer;
  }

  /**
   * The UserRepository goes into the field named analytics, so any code in the activity that reads
   * analytics gets this repository.
   */
  public static void injectCoordinator(NewsActivity instance, UserRepository userRepository) {
    instance.analytics = userRepository;
  }

  public static void injectViewModelFactory(NewsActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
