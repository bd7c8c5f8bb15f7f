/*
 * Suspends the caller until a view property animation set up by the builder ends or is cancelled;
 * cancelling the coroutine cancels the animator.
 */
package com.jalsanix.utility.utils.android.animation

import android.animation.Animator
import android.view.View
import android.view.ViewPropertyAnimator
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Wait until a ViewPropertyAnimator finishes their animation
 *
 * @param builder closure used as builder
 */
suspend fun View.animateProperties(builder: ViewPropertyAnimator.() -> Unit) = suspendCancellableCoroutine<Unit> { continuation ->
    val animator = animate()
    builder.invoke(animator)

    continuation.invokeOnCancellation { animator.cancel() }

    // Set after the builder runs, this listener replaces any listener the builder installed.
    animator.setListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) = Unit
        override fun onAnimationEnd(animation: Animator) {
            // isActive stops a later callback resuming a continuation already resumed or
            // cancelled.
            if (continuation.isActive) continuation.resume(Unit)
        }

        override fun onAnimationCancel(animation: Animator) {
            if (continuation.isActive) continuation.resume(Unit)
        }

        override fun onAnimationRepeat(animation: Animator) = Unit
    })

    animator.start()
}
