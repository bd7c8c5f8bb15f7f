/*
 * Holds one permission a package requests, decoding a name and an int flag mask into required and
 * granted booleans once at construction; the getters only return them.
 */
package com.jalsanix.buildinfo.models;

import android.content.pm.PackageInfo;

public class Permission {

	private final String mPermissionName;
	private static final int REQUESTED_PERMISSION_REQUIRED = 1;
	private Boolean mRequired;
	private Boolean mGranted;

	// Constructor
	public Permission(String permissionName, int flags) {

		mRequired = null;
		mGranted = null;

		// Set properties based on input
		mPermissionName = permissionName;
		// Each flag is its own bit: flags 3 makes both true, and flags 2 makes only granted true.
		mRequired = (flags & REQUESTED_PERMISSION_REQUIRED) == REQUESTED_PERMISSION_REQUIRED;
		mGranted = (flags & PackageInfo.REQUESTED_PERMISSION_GRANTED) == PackageInfo.REQUESTED_PERMISSION_GRANTED;
	}


	// Getters
	public Boolean getGranted() {
		return mGranted;
	}

	public String getPermissionName() {
		return mPermissionName;
	}

	public Boolean getRequired() {
		return mRequired;
	}
}
