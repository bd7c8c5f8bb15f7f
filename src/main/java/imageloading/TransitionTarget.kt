package imageloading

import android.graphics.drawable.Drawable
import target.ImageTarget

/**
 * Exposes the drawable currently shown, so a transition can start from it.
 */
interface TransitionTarget : ImageTarget {

    /** The current [Drawable] displayed by this transition target. */
    val drawable: Drawable?
}
