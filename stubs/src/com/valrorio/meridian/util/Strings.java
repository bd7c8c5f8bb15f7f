// Stand-in for the indoor map SDK's string helper Strings.
package com.valrorio.meridian.util;

public final class Strings {
    private Strings() {
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
