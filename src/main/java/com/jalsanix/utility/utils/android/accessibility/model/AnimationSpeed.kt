/*
 * Maps an animation scale factor to one of four speed categories.
 */
package com.jalsanix.utility.utils.android.accessibility.model

enum class AnimationSpeed {
    Disabled,
    SlowedDown,
    Normal,
    SpedUp;

    companion object {
        /**
         * Scale 0.5 gives SpedUp, 2 gives SlowedDown; exactly 1 reaches Normal.
         */
        internal fun getAnimationSpeed(scale: Float) = when {
            scale <= .0f -> Disabled
            scale > 0f && scale < 1f -> SpedUp
            scale > 1f -> SlowedDown
            else -> Normal
        }
    }
}
