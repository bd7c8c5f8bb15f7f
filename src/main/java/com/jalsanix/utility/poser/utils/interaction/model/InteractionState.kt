/*
 * Interaction states ranked so that higher priority wins when several apply.
 */
package com.jalsanix.utility.poser.utils.interaction.model

enum class InteractionState(val priority: Int) {
    NORMAL(0),
    HOVERED(1),
    FOCUSED(2),
    DRAGGED(3),
    PRESSED(4),
}
