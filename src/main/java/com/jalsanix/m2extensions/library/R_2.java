package com.jalsanix.m2extensions.library;

/** Empty placeholder class.
 */
public final class R_2 {

	// Ensure that this class cannot be instantiated
	private R_2() {
	}
}
