package com.jalsanix.permissions;

public final class R {
    private R() {
    }
}
