/*
 * Static provider method that delegates to the given AccessibilityHelperFactory. It rejects a null
 * result through Dagger's Preconditions.checkNotNull, which fails with the quoted message instead
 * of passing null on.
 */
package net.dalvetor.mobile.accessibility;

import android.content.Context;

import com.jalsanix.utility.utils.android.accessibility.AccessibilityHelper;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccessibilityHelperFactory2 {
    public static AccessibilityHelper provideAccessibilityHelper(
            AccessibilityHelperFactory instance, Context context) {
        return Preconditions.checkNotNull(instance.createAccessibilityHelper(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
