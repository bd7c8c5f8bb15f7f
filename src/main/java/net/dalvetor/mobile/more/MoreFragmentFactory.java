/*
 * Hands out the MoreFragment held by MoreDependencies, and checkNotNull throws if getFragment
 * returns null.
 */
package net.dalvetor.mobile.more;

import dagger.internal.Preconditions;

public final class MoreFragmentFactory {
    public static MoreFragment provideMoreFragment(MoreDependencies moreDependencies) {
        return Preconditions.checkNotNull(moreDependencies.getFragment(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
