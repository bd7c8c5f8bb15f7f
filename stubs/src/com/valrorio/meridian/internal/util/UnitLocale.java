// Stand-in for the indoor map SDK's UnitLocale: metric or imperial distances, from the default locale.
package com.valrorio.meridian.internal.util;

import java.util.Locale;

public enum UnitLocale {
    Metric,
    Imperial;

    private static final float FEET_PER_METER = 3.28084f;

    public static UnitLocale getDefault() {
        String country = Locale.getDefault().getCountry();
        return "US".equals(country) || "LR".equals(country) || "MM".equals(country) ? Imperial : Metric;
    }

    public static float metersToDefaultDistanceMeasure(float meters) {
        return getDefault() == Metric ? meters : meters * FEET_PER_METER;
    }
}
