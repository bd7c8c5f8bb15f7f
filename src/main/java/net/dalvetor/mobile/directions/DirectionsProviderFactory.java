package net.dalvetor.mobile.directions;

import android.content.Context;

import crash.CrashReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tts.Speaker;

public final class DirectionsProviderFactory implements Factory<Speaker> {
    /**
     * The speaker comes from the narration factory. A null result throws NullPointerException with
     * the message below rather than reaching the caller.
     */
    public static Speaker provideDirections(NarrationFactory narrationFactory, Context context, CrashReporter crashReporter) {
        return Preconditions.checkNotNull(narrationFactory.provideSpeaker(context, crashReporter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
