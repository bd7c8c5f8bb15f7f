/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.jalsanix.utility.utils.android.extensions;

public final class AndroidExtensionHolderB {
}
