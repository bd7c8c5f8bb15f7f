/*
 * Supplies a modifier that reads the minimum touch target size from the current view configuration
 * during composition. It applies RequireMinTouchTargetModifier with that size, so the minimum
 * follows the platform setting.
 */
package com.jalsanix.utility.poser.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.debugInspectorInfo

/**
 * composed lets the factory read the CompositionLocal separately at each call site.
 */
fun Modifier.minimumInteractiveComponentSize(): Modifier =
    composed(
        inspectorInfo = debugInspectorInfo {
            name = "requireMinTouchTarget"
            properties["README"] = "Ensures the composable is at least 48dp x 48dp for proper accessibility support"
        },
        factory = {
            val viewConfiguration = LocalViewConfiguration.current
            RequireMinTouchTargetModifier(viewConfiguration.minimumTouchTargetSize)
        }
    )
