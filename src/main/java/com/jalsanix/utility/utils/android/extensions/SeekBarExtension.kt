/*
 * Routes a SeekBar's events to optional lambdas, and ignores any event whose lambda is null;
 * calling this again replaces the earlier listener, because a SeekBar holds only one change
 * listener.
 */
package com.jalsanix.utility.utils.android.extensions

import android.widget.SeekBar

/**
 * Sets a simple [SeekBar.OnSeekBarChangeListener], with event callbacks as lambdas.
 */
fun SeekBar.onSeekBarChangeListener(
    onProgressChanged: ((progress: Long) -> Unit)? = null,
    onStartTrackingTouch: (() -> Unit)? = null,
    onStopTrackingTouch: (() -> Unit)? = null,
) {
    setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            onStartTrackingTouch?.invoke()
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            onStopTrackingTouch?.invoke()
        }

        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Changes made in code, such as setProgress, have fromUser false and are dropped, so
            // updates the app makes itself do not call back into the caller.
            if (fromUser) {
                // The Int progress is widened to Long, so 42 arrives as 42L.
                onProgressChanged?.invoke(progress.toLong())
            }
        }
    })
}
