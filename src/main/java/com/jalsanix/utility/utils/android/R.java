package com.jalsanix.utility.utils.android;

public final class R {
    private R() {
    }
}
