/*
 * Supplies MeridianPlacemarkMapper objects, which need no dependencies. getInstance() returns one
 * shared factory, but get() and newInstance() create a new mapper on each call.
 */
package net.dalvetor.mobile.data.meridian.placemark;

import dagger.internal.Factory;

public final class MeridianPlacemarkLocalStoreFactory implements Factory<MeridianPlacemarkMapper> {
    private static final MeridianPlacemarkLocalStoreFactory instance = new MeridianPlacemarkLocalStoreFactory();

    public static MeridianPlacemarkLocalStoreFactory getInstance() {
        return instance;
    }

    public static MeridianPlacemarkMapper newInstance() {
        return new MeridianPlacemarkMapper();
    }

    @Override
    public MeridianPlacemarkMapper get() {
        return newInstance();
    }
}
