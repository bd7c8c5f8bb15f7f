/*
 * Callback that turns a list of versioned features into an action.
 */
package com.jalsanix.utility.bouncer.scenario.feature

import com.jalsanix.utility.bouncer.action.Action

fun interface FeatureNotifierActionCreator<T> {

    fun createAction(features: List<VersionedFeature<out T>>): Action
}
