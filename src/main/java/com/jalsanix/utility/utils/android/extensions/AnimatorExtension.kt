/*
 * Builds Animator listeners from optional lambdas so callers handle only chosen events. Each
 * single-event helper passes its lambda by name to addAnimatorListener, which wraps all four in
 * one AnimatorListener and skips null ones.
 */
package com.jalsanix.utility.utils.android.extensions

import android.animation.Animator

fun Animator.addOnEndListener(onEnd: (Animator) -> Unit) = addAnimatorListener(onEnd = onEnd)
fun Animator.addOnCancelListener(onCancel: (Animator) -> Unit) = addAnimatorListener(onCancel = onCancel)
fun Animator.addOnRepeatListener(onRepeat: (Animator) -> Unit) = addAnimatorListener(onRepeat = onRepeat)
fun Animator.addOnStartListener(onStart: (Animator) -> Unit) = addAnimatorListener(onStart = onStart)

fun Animator.addAnimatorListener(
        onEnd: ((Animator) -> Unit)? = null,
        onStart: ((Animator) -> Unit)? = null,
        onCancel: ((Animator) -> Unit)? = null,
        onRepeat: ((Animator) -> Unit)? = null) {
    // addListener appends rather than replaces, so each helper call adds another listener
    // alongside existing ones.
    addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) { onStart?.invoke(animation) }
        override fun onAnimationEnd(animation: Animator) { onEnd?.invoke(animation) }
        override fun onAnimationCancel(animation: Animator) { onCancel?.invoke(animation) }
        override fun onAnimationRepeat(animation: Animator) { onRepeat?.invoke(animation) }
    })
}
