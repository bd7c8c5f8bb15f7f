/*
 * Supplies the Speaker built by the NarrationFactory from the given context and crash reporter,
 * and checkNotNull throws with its message if create returns null.
 */
package net.dalvetor.mobile.directions;

import android.content.Context;

import crash.CrashReporter;

import dagger.internal.Preconditions;

import tts.Speaker;

public final class DirectionsProviderFactory {
    public static Speaker provideDirections(NarrationFactory narrationFactory, Context context, CrashReporter crashReporter) {
        return Preconditions.checkNotNull(narrationFactory.create(context, crashReporter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
