/*
 * Coil image transitions that fade from the target's current drawable to a request's result.
 * CrossfadeFactory decides for each result. Failed loads and memory-cache hits go to the default
 * factory. Every other result gets a CrossfadeTransition, which wraps both drawables in a
 * CrossfadeDrawable and hands it to the target's success or error callback.
 */
package imageloading

import coil.decode.DataSource
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import coil.drawable.CrossfadeDrawable

/**
 * A transition that performs a crossfade between two drawables.
 */
class CrossfadeTransition(
    private val target: TransitionTarget,
    private val result: ImageResult,
    val durationMillis: Int,
    val preferExactIntrinsicSize: Boolean
) : Transition {

    /**
     * A zero or negative duration throws IllegalArgumentException when the object is constructed.
     */
    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        // The fifth argument is true unless the result is a success whose placeholder was cached.
        // The start drawable is null when the target shows nothing yet.
        val drawable = CrossfadeDrawable(
            target.drawable,
            result.drawable,
            result.request.scale,
            durationMillis,
            result !is SuccessResult || !result.isPlaceholderCached,
            preferExactIntrinsicSize
        )
        when (result) {
            is SuccessResult -> target.onSuccess(drawable)
            is ErrorResult -> target.onError(drawable)
        }
    }

    class CrossfadeFactory(
        private val durationMillis: Int = 100,
        private val preferExactIntrinsicSize: Boolean = false
    ) : Transition.TransitionFactory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: TransitionTarget, result: ImageResult): Transition {
            // DEFAULT makes a DrawableTransition, which sets the result drawable with no fade, so
            // failed or cached loads appear at once.
            return when {
                result !is SuccessResult -> Transition.TransitionFactory.DEFAULT.create(target, result) // Skip the transition if the request was not successful.
                result.dataSource == DataSource.MEMORY_CACHE -> Transition.TransitionFactory.DEFAULT.create(target, result) // Skip the transition if the memory cache returned the result.
                else -> CrossfadeTransition(target, result, durationMillis, preferExactIntrinsicSize)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is CrossfadeFactory) {
                return this.durationMillis == other.durationMillis &&
                    this.preferExactIntrinsicSize == other.preferExactIntrinsicSize
            }
            return false
        }

        /**
         * Uses the same two fields as equals. For example, 100 ms with preferExactIntrinsicSize
         * false hashes to 31*100 + 1237 = 4337.
         */
        override fun hashCode(): Int {
            var result = durationMillis
            result = 31 * result + preferExactIntrinsicSize.hashCode()
            return result
        }
    }
}
