package com.jalsanix.utility.utils.android.transition

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.transition.AutoTransition
import androidx.transition.ChangeBounds
import androidx.transition.ChangeImageTransform
import androidx.transition.ChangeTransform
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import kotlin.reflect.KClass

/**
 * Animates the change of the child views contained in [ViewGroup] using the provided transition
 * configuration and changes.
 *
 * The parent of the [ViewGroup] must be a [ViewGroup], otherwise an exception is thrown.
 *
 * @param orderTogether Whether the transitions run together instead of sequentially.
 * @param duration An optional parameter to override the duration of the transitions.
 * @param exclusions Views that are excluded from the transitions.
 * @param change A lambda with receiver function that does the changes to the views and the transition's configuration.
 */
fun ViewGroup.animateChange(
    orderTogether: Boolean = false,
    duration: Long? = null,
    exclusions: List<View> = emptyList(),
    change: Transition.() -> Unit
) {
    val transition = transitionSet {
        // Only one child is added to this set, so ordering matters only for transitions added to
        // the set later.
        ordering = if (orderTogether) { TransitionSet.ORDERING_TOGETHER } else { TransitionSet.ORDERING_SEQUENTIAL }
        if (duration != null) {
            // A TransitionSet passes its duration to its children, including ones added later such
            // as the AutoTransition below. A null duration keeps each child's own default.
            this.duration = duration
        }
        // Exclusions are set on the whole set, so none of its children animate these views.
        exclusions.forEach { view ->
            excludeTarget(view, true)
        }
        autoTransition()
    }

    // The delayed transition is started on the parent, not on this group, so changes to this
    // group's own bounds are captured too. The cast throws if the parent is null or not a
    // ViewGroup.
    TransitionManager.beginDelayedTransition(parent as ViewGroup, transition)
    // This must run after beginDelayedTransition, which records the start state; changes made
    // before it would not animate. The lambda gets the transition, so targets and listeners added
    // here still apply.
    transition.change()
    TransitionManager.endTransitions(this)
}

/**
 * Animates the change of the child views contained in [ViewGroup] using the provided transition
 * configuration and changes.
 *
 * The parent of the [ViewGroup] must be a [ViewGroup], otherwise an exception is thrown.
 *
 * @param change A lambda with receiver function that does the changes to the views during the transition.
 */
inline fun ViewGroup.animateChange(
    transition: Transition,
    change: Transition.() -> Unit
) {
    // Same order as the other overload: capture the start state on the parent first, then apply
    // the changes. The given transition is used as it is.
    TransitionManager.beginDelayedTransition(parent as ViewGroup, transition)
    transition.change()
    TransitionManager.endTransitions(this)
}

/**
 * Sets a new [Transition.TransitionListener] using the provided lambdas.
 */
fun Transition.addListener(
    onStart: ((transition: Transition) -> Unit)? = null,
    onEnd: ((transition: Transition) -> Unit)? = null,
    onCancel: ((transition: Transition) -> Unit)? = null,
    onPause: ((transition: Transition) -> Unit)? = null,
    onResume: ((transition: Transition) -> Unit)? = null
) {
    // Every call adds a new listener and keeps existing ones. Callbacks left null are skipped.
    addListener(object : Transition.TransitionListener {
        override fun onTransitionStart(transition: Transition) {
            onStart?.invoke(transition)
        }

        override fun onTransitionEnd(transition: Transition) {
            onEnd?.invoke(transition)
        }

        override fun onTransitionCancel(transition: Transition) {
            onCancel?.invoke(transition)
        }

        override fun onTransitionPause(transition: Transition) {
            onPause?.invoke(transition)
        }

        override fun onTransitionResume(transition: Transition) {
            onResume?.invoke(transition)
        }
    })
}

/**
 * The Transition API takes a Java Class, so the KClass is converted. Returns this so calls can be
 * chained.
 */
fun Transition.addTarget(kClass: KClass<*>): Transition {
    addTarget(kClass.java)
    return this
}

fun Transition.addTargets(vararg ids: Int): Transition {
    ids.forEach { addTarget(it) }
    return this
}

fun Transition.addTargets(vararg views: View): Transition {
    views.forEach { addTarget(it) }
    return this
}

fun Transition.addTargets(vararg names: String): Transition {
    names.forEach { addTarget(it) }
    return this
}

fun Transition.addTargets(vararg jClasses: Class<*>): Transition {
    jClasses.forEach { addTarget(it) }
    return this
}

fun Transition.addTargets(vararg kClasses: KClass<*>): Transition {
    kClasses.forEach { addTarget(it) }
    return this
}

/**
 * Adds a configurable [AutoTransition] to this [TransitionSet].
 */
fun TransitionSet.autoTransition(config: (AutoTransition.() -> Unit)? = null) {
    // The config runs before the transition is added, so the set sees the finished child.
    addTransition(AutoTransition().apply { if (config != null) config() })
}

/**
 * Adds a configurable [ChangeBounds] transition to this [TransitionSet].
 */
inline fun TransitionSet.changeBounds(config: (ChangeBounds.() -> Unit)? = null) {
    addTransition(ChangeBounds().apply { if (config != null) config() })
}

/**
 * Adds a configurable [ChangeImageTransform] transition to this [TransitionSet].
 */
inline fun TransitionSet.changeImageTransform(config: (ChangeImageTransform.() -> Unit)? = null) {
    addTransition(ChangeImageTransform().apply { if (config != null) config() })
}

/**
 * Adds a configurable [ChangeTransform] transition to this [TransitionSet].
 */
inline fun TransitionSet.changeTransform(config: (ChangeTransform.() -> Unit)? = null) {
    addTransition(ChangeTransform().apply { if (config != null) config() })
}

fun Transition.doOnCancel(onCancel: (transition: Transition) -> Unit) {
    // Each doOn call adds its own listener, so calling it twice runs both callbacks.
    addListener(onCancel = onCancel)
}

fun Transition.doOnEnd(onEnd: (transition: Transition) -> Unit) {
    addListener(onEnd = onEnd)
}

fun Transition.doOnPause(onPause: (transition: Transition) -> Unit) {
    addListener(onPause = onPause)
}

fun Transition.doOnResume(onResume: (transition: Transition) -> Unit) {
    addListener(onResume = onResume)
}

fun Transition.doOnStart(onStart: (transition: Transition) -> Unit) {
    addListener(onStart = onStart)
}

/**
 * These shorthands always exclude; the removeTargetExclusion functions pass false to undo that.
 */
fun Transition.excludeTarget(id: Int): Transition = excludeTarget(id, true)

fun Transition.excludeTarget(view: View): Transition = excludeTarget(view, true)

fun Transition.excludeTarget(name: String): Transition = excludeTarget(name, true)

fun Transition.excludeTarget(jClass: Class<*>): Transition = excludeTarget(jClass, true)

fun Transition.excludeTarget(kClass: KClass<*>): Transition = excludeTarget(kClass.java, true)

fun Transition.excludeTargets(vararg ids: Int): Transition {
    ids.forEach { excludeTarget(it, true) }
    return this
}

fun Transition.excludeTargets(vararg views: View): Transition {
    views.forEach { excludeTarget(it, true) }
    return this
}

fun Transition.excludeTargets(vararg names: String): Transition {
    names.forEach { excludeTarget(it, true) }
    return this
}

fun Transition.excludeTargets(vararg jClasses: Class<*>): Transition {
    jClasses.forEach { excludeTarget(it, true) }
    return this
}

fun Transition.excludeTargets(vararg kClasses: KClass<*>): Transition {
    kClasses.forEach { excludeTarget(it.java, true) }
    return this
}

/**
 * Adds a configurable [Fade] transition with the given mode to this [TransitionSet].
 */
fun TransitionSet.fade(
    mode: Int,
    config: (Fade.() -> Unit)? = null
) {
    addTransition(Fade(mode).apply { if (config != null) config() })
}

/**
 * Adds a configurable fade-in transition to this [TransitionSet].
 */
inline fun TransitionSet.fadeIn(config: (Fade.() -> Unit)? = null) {
    fade(Fade.IN, config)
}

/**
 * Adds a configurable fade-in and fade-out transition to this [TransitionSet].
 */
inline fun TransitionSet.fadeInOut(config: (Fade.() -> Unit)? = null) {
    // Combining both mode flags fades views that appear as well as views that disappear.
    fade(Fade.IN or Fade.OUT, config)
}

/**
 * Adds a configurable fade-out transition to this [TransitionSet].
 */
inline fun TransitionSet.fadeOut(config: (Fade.() -> Unit)? = null) {
    fade(Fade.OUT, config)
}

/**
 * Passing false removes an earlier exclusion of this target.
 */
fun Transition.removeTargetExclusion(id: Int): Transition = excludeTarget(id, false)

fun Transition.removeTargetExclusion(view: View): Transition = excludeTarget(view, false)

fun Transition.removeTargetExclusion(name: String): Transition = excludeTarget(name, false)

fun Transition.removeTargetExclusion(jClass: Class<*>): Transition = excludeTarget(jClass, false)

fun Transition.removeTargetExclusion(kClass: KClass<*>): Transition = excludeTarget(kClass.java, false)

fun Transition.removeTargetExclusions(vararg ids: Int): Transition {
    ids.forEach { excludeTarget(it, false) }
    return this
}

fun Transition.removeTargetExclusions(vararg views: View): Transition {
    views.forEach { excludeTarget(it, false) }
    return this
}

fun Transition.removeTargetExclusions(vararg names: String): Transition {
    names.forEach { excludeTarget(it, false) }
    return this
}

fun Transition.removeTargetExclusions(vararg jClasses: Class<*>): Transition {
    jClasses.forEach { excludeTarget(it, false) }
    return this
}

fun Transition.removeTargetExclusions(vararg kClasses: KClass<*>): Transition {
    kClasses.forEach { excludeTarget(it.java, false) }
    return this
}

/**
 * Adds a configurable [Slide] transition from the given edge to this [TransitionSet].
 */
fun TransitionSet.slide(
    edge: Int,
    config: (Slide.() -> Unit)? = null
) {
    // The edge must be a Gravity edge constant, as the wrappers below pass.
    addTransition(Slide(edge).apply { if (config != null) config() })
}

/**
 * Adds a configurable slide transition from the bottom to this [TransitionSet].
 */
inline fun TransitionSet.slideBottom(config: (Slide.() -> Unit)? = null) {
    slide(Gravity.BOTTOM, config)
}

/**
 * Adds a configurable slide transition from the end to this [TransitionSet].
 */
inline fun TransitionSet.slideEnd(config: (Slide.() -> Unit)? = null) {
    slide(Gravity.END, config)
}

/**
 * Adds a configurable slide transition from the left to this [TransitionSet].
 */
@SuppressLint("RtlHardcoded")
inline fun TransitionSet.slideLeft(config: (Slide.() -> Unit)? = null) {
    // LEFT is an absolute edge and does not flip in right-to-left layouts as START does, hence the
    // suppressed lint warning.
    slide(Gravity.LEFT, config)
}

/**
 * Adds a configurable slide transition from the right to this [TransitionSet].
 */
@SuppressLint("RtlHardcoded")
inline fun TransitionSet.slideRight(config: (Slide.() -> Unit)? = null) {
    // RIGHT is absolute, like LEFT; use slideEnd to follow layout direction.
    slide(Gravity.RIGHT, config)
}

/**
 * Adds a configurable slide transition from the start to this [TransitionSet].
 */
inline fun TransitionSet.slideStart(config: (Slide.() -> Unit)? = null) {
    slide(Gravity.START, config)
}

/**
 * Adds a configurable slide transition from the top to this [TransitionSet].
 */
inline fun TransitionSet.slideTop(config: (Slide.() -> Unit)? = null) {
    slide(Gravity.TOP, config)
}

/**
 * Creates a transition set with the provided transition configuration using a lambda with receiver.
 */
fun transitionSet(config: TransitionSet.() -> Unit): TransitionSet {
    // The top-level builder returns the new set. The nested overload below adds it to the receiver
    // and returns nothing.
    return TransitionSet().apply { config() }
}

/**
 * Adds a nested, configurable [TransitionSet] to this [TransitionSet].
 */
inline fun TransitionSet.transitionSet(config: (TransitionSet.() -> Unit)? = null) {
    // With no config, an empty nested set is still added.
    addTransition(TransitionSet().apply { if (config != null) config() })
}
