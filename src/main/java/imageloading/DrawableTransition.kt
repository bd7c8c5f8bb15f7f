package imageloading

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

/**
 * A transition that sets a target [TransitionTarget]'s [Drawable] to
 * the result [Drawable].
 */
class DrawableTransition(
    private val target: TransitionTarget,
    private val result: ImageResult
) : Transition {

    override fun transition() {
        // Rebinding to a local lets the smart cast apply to the property.
        when (val result = result) {
            is ErrorResult -> target.onError(result.drawable) // Set the error drawable.
            is SuccessResult -> target.onSuccess(result.drawable) // Set the result drawable.
        }
    }

    class DrawableFactory : Transition.TransitionFactory {

        override fun create(target: TransitionTarget, result: ImageResult): Transition {
            return DrawableTransition(target, result)
        }

        /**
         * All instances behave alike, so any two compare equal, and hashCode uses the class to
         * match.
         */
        override fun equals(other: Any?): Boolean {
            return other is DrawableFactory
        }

        override fun hashCode(): Int {
            return javaClass.hashCode()
        }
    }
}
