package com.jalsanix.utility.utils;

public final class R {
    private R() {
    }
}
