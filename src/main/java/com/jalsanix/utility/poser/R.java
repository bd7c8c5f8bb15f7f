package com.jalsanix.utility.poser;

public final class R {
    private R() {
    }
}
