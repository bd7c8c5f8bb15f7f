/*
 * Sets a SeekBar listener from optional lambdas, passing progress on as a Long.
 */
package com.jalsanix.m2extensions.library

import android.widget.SeekBar

fun SeekBar.onSeekBarChangeListener(
    onProgressChanged: ((Long) -> Unit)? = null,
    onStartTrackingTouch: (() -> Unit)? = null,
    onStopTrackingTouch: (() -> Unit)? = null
) = setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Progress set from code, such as setProgress, is dropped here; only user changes reach
        // the lambda.
        if (fromUser) {
            onProgressChanged?.invoke(progress.toLong())
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        onStartTrackingTouch?.invoke()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        onStopTrackingTouch?.invoke()
    }
})
