package net.dalvetor.mobile.dashboard

import android.content.Context

/**
 * Holds an Android Context given at construction in a private, read-only property.
 */
class ContextHolder(
    private val context: Context
)
