/*
 * Concrete binding for twitter_button that maps the layout's seven views into the base fields and
 * writes their state when bindings run. Its only state is one dirty-flag word guarded by
 * synchronizing on this: invalidateAll sets a bit and requests a rebind, and executeBindings takes
 * and clears the flags under the lock, then writes the views outside it. No variables or
 * observable fields are tracked, so each pass writes the same fixed values: setVisible true for
 * the tweet group, null text for the tweet text and count, setVisible false for the action group.
 */
package net.dalvetor.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.view.ViewExtensionsKtKt;

public class TwitterButtonBindingImpl extends TwitterButtonBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // dirty flag
    private  long mDirtyFlags = -1;

    public TwitterButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        // Asks mapBindings for seven slots, one per view field; the private constructor reads
        // slots 0 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private TwitterButtonBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // Slots go to the base parameters as 5 tweetGroup, 4 tweetText, 0 tweetIcon, 3 tweetCount,
        // 6 actionGroup, 2 actionLabel, 1 actionText; the local field count is 0 because nothing
        // is observed.
        super(bindingComponent, root[0], 0
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tag on each mapped view once it is held in a field.
        this.actionGroup.setTag(null);
        this.actionLabel.setTag(null);
        this.actionText.setTag(null);
        this.tweetGroup.setTag(null);
        this.tweetIcon.setTag(null);
        this.tweetText.setTag(null);
        this.tweetCount.setTag(null);
        // Tags the root views with this binding so it can later be recovered from them.
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so the first executeBindings pass writes
        // the initial view state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 falls inside the 0x3 mask tested in executeBindings, so the next pass updates the views.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any dirty flag is still set
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        // With no observable fields there is nothing to react to, so every change notification is
        // reported as not handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and resetting together under the lock means an invalidateAll racing with
            // this pass is handled either now or in the pass it requests, never lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll, dirtyFlags is 0x2, so changedFlags is 0x2 and the views
        // are written; a later pass with no new invalidation sees 0 and writes nothing.
        long changedFlags = dirtyFlags & 0x3L;
        // Equals whether any masked flag is set, so inside the branch below it is always true.
        boolean tweetsVisible = changedFlags != 0;

        if (changedFlags != 0) {
            ViewExtensionsKtKt.setVisible(this.tweetGroup, tweetsVisible);
            TextViewBindingAdapter.setText(this.tweetText, null);
            TextViewBindingAdapter.setText(this.tweetCount, null);
            ViewExtensionsKtKt.setVisible(this.actionGroup, false);
        }
    }
}
