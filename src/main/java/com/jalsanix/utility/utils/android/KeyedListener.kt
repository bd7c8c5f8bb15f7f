/*
 * Pairs an Android view listener with a key, so a handler shared by many views learns which key
 * fired it. A set of these pairs keeps at most one per key, whatever listener each pair carries.
 * The factories wrap a key-taking lambda in a CompoundButton or View listener that passes back the
 * captured key.
 */
package com.jalsanix.utility.utils.android

import android.view.View
import android.widget.CompoundButton

data class KeyedListener<K, L>(val key: K, val listener: L) {

    // Equality and hash code only depend on the key, not on the listener.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyedListener<*, *>) return false
        return key == other.key
    }

    /**
     * A null key hashes to 0, which fits equals treating two null keys as equal.
     */
    override fun hashCode(): Int = key?.hashCode() ?: 0

    companion object {
        /**
         * The button argument is ignored, so the lambda gets only the captured key and the new
         * checked state.
         */
        fun <K> onCheckedChange(
            key: K,
            listener: (K, Boolean) -> Unit,
        ): KeyedListener<K, CompoundButton.OnCheckedChangeListener> =
            KeyedListener(
                key,
                CompoundButton.OnCheckedChangeListener { button, isChecked ->
                    listener(key, isChecked)
                }
            )

        fun <K> onClick(key: K, listener: (K) -> Unit): KeyedListener<K, View.OnClickListener> =
            KeyedListener(
                key, View.OnClickListener { listener(key) }
            )
    }
}
