package imageloading

import android.graphics.drawable.Drawable
import coil.target.Target

/**
 * Exposes the drawable currently shown, so a transition can start from it.
 */
interface TransitionTarget : Target {

    /** The current [Drawable] displayed by this transition target. */
    val drawable: Drawable?
}
