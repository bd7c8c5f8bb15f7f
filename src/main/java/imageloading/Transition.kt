package imageloading

import coil.request.ImageResult

interface Transition {

    /** Make the changes to this transition's target. */
    fun transition()

    /** Creates [Transition] instances for requests. */
    fun interface TransitionFactory {

        fun create(target: TransitionTarget, result: ImageResult): Transition

        // DEFAULT sets the result drawable directly with no animation; CrossfadeFactory falls back
        // to it.
        companion object {
            /** Creates [DrawableTransition] instances. */
            @JvmField
            val DEFAULT: TransitionFactory = DrawableTransition.DrawableFactory()
        }
    }
}
