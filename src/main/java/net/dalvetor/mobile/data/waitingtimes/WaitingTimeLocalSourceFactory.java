/*
 * Supplies WaitingTimeMapper objects, which need no dependencies. getInstance() returns one shared
 * factory, while get() and newInstance() make a new mapper on each call.
 */
package net.dalvetor.mobile.data.waitingtimes;

import dagger.internal.Factory;

public final class WaitingTimeLocalSourceFactory implements Factory<WaitingTimeMapper> {
    private static final WaitingTimeLocalSourceFactory instance = new WaitingTimeLocalSourceFactory();

    public static WaitingTimeLocalSourceFactory getInstance() {
        return instance;
    }

    public static WaitingTimeMapper newInstance() {
        return new WaitingTimeMapper();
    }

    @Override
    public WaitingTimeMapper get() {
        return newInstance();
    }
}
