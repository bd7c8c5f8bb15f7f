/*
 * Ties the lifecycle of RxJava sources and coroutine Flows to a shared UIState holder. Subscribing
 * or starting sets LOADING, items or completion set NORMAL, and errors set ERROR. The holder is
 * either MutableLiveData, written through postValue so any thread may call it, or
 * MutableStateFlow, written by assigning value. Each setStateOn only adds side-effect operators
 * and returns the stream, so nothing is set until the caller subscribes or collects, and items and
 * errors pass through unchanged.
 */
package com.jalsanix.utility.utils.android.extensions

import androidx.lifecycle.MutableLiveData
import com.jalsanix.utility.utils.android.mvvm.model.UIState
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.onStart

/**
 * Posts error, loading and normal states to MutableLiveData<UIState>.
 */
fun MutableLiveData<UIState>.postError() = postValue(UIState.ERROR)
/**
 * postValue delivers on the main thread later, so if LOADING and then NORMAL are posted before
 * delivery, observers may see only NORMAL.
 */
fun MutableLiveData<UIState>.postLoading() = postValue(UIState.LOADING)
fun MutableLiveData<UIState>.postNormal() = postValue(UIState.NORMAL)

/**
 * Sets error, loading and normal states to MutableStateFlow<UIState>.
 */
fun MutableStateFlow<UIState>.setError() {
    // StateFlow skips values equal to the current one, so setting the same state twice emits once.
    value = UIState.ERROR
}

fun MutableStateFlow<UIState>.setLoading() {
    value = UIState.LOADING
}

fun MutableStateFlow<UIState>.setNormal() {
    value = UIState.NORMAL
}

/**
 * Sets the UI state to *NORMAL* on *onSuccess*, *onComplete* and *onNext*, to *loading* on *onSubscribe* and to *error* on *onError*.
 */
fun <T> Single<T>.setStateOn(liveData: MutableLiveData<UIState>) = this
    .doOnSubscribe { liveData.postLoading() }
    .doOnSuccess { liveData.postNormal() }
    .doOnError { liveData.postError() }

/**
 * Unlike Single, a Maybe can complete with no item, and doOnComplete sets NORMAL in that case so
 * the state does not stay LOADING.
 */
fun <T> Maybe<T>.setStateOn(liveData: MutableLiveData<UIState>) = this
    .doOnSubscribe { liveData.postLoading() }
    .doOnSuccess { liveData.postNormal() }
    .doOnComplete { liveData.postNormal() }
    .doOnError { liveData.postError() }

/**
 * NORMAL is set on the first item even if more are pending. With three items and then completion,
 * NORMAL is posted four times.
 */
fun <T> Observable<T>.setStateOn(liveData: MutableLiveData<UIState>) = this
    .doOnSubscribe { liveData.postLoading() }
    .doOnComplete { liveData.postNormal() }
    .doOnNext { liveData.postNormal() }
    .doOnError { liveData.postError() }

fun <T> Flowable<T>.setStateOn(liveData: MutableLiveData<UIState>) = this
    .doOnSubscribe { liveData.postLoading() }
    .doOnComplete { liveData.postNormal() }
    .doOnNext { liveData.postNormal() }
    .doOnError { liveData.postError() }

/**
 * A Completable has no items, so the state stays LOADING until it completes or fails.
 */
fun Completable.setStateOn(liveData: MutableLiveData<UIState>) = this
    .doOnSubscribe { liveData.postLoading() }
    .doOnComplete { liveData.postNormal() }
    .doOnError { liveData.postError() }

/**
 * For an empty flow that completes normally, the trace is LOADING, then NORMAL from onEmpty, then
 * NORMAL again from onCompletion. onCompletion receives a CancellationException when collection is
 * cancelled, so cancellation sets ERROR.
 */
@FlowPreview
@ExperimentalCoroutinesApi
fun <T> Flow<T>.setStateOn(liveData: MutableLiveData<UIState>) =
    this
        .onStart { liveData.postLoading() }
        .onEach { liveData.postNormal() }
        .onEmpty { liveData.postNormal() } // the state is set to normal when the Flow completes without emitting
        .onCompletion { cause -> if (cause == null) liveData.postNormal() else liveData.postError() }

/**
 * Sets the UI state to *NORMAL* on *onSuccess*, *onComplete* and *onNext*, to *loading* on *onSubscribe* and to *error* on *onError*.
 */
fun <T> Single<T>.setStateOn(stateFlow: MutableStateFlow<UIState>) = this
    .doOnSubscribe { stateFlow.setLoading() }
    .doOnSuccess { stateFlow.setNormal() }
    .doOnError { stateFlow.setError() }

/**
 * Assigning value takes effect at once on the calling thread, so states appear in callback order.
 */
fun <T> Maybe<T>.setStateOn(stateFlow: MutableStateFlow<UIState>) = this
    .doOnSubscribe { stateFlow.setLoading() }
    .doOnSuccess { stateFlow.setNormal() }
    .doOnComplete { stateFlow.setNormal() }
    .doOnError { stateFlow.setError() }

fun <T> Observable<T>.setStateOn(stateFlow: MutableStateFlow<UIState>) = this
    .doOnSubscribe { stateFlow.setLoading() }
    .doOnNext { stateFlow.setNormal() }
    .doOnComplete { stateFlow.setNormal() }
    .doOnError { stateFlow.setError() }

fun <T> Flowable<T>.setStateOn(stateFlow: MutableStateFlow<UIState>) = this
    .doOnSubscribe { stateFlow.setLoading() }
    .doOnNext { stateFlow.setNormal() }
    .doOnComplete { stateFlow.setNormal() }
    .doOnError { stateFlow.setError() }

fun Completable.setStateOn(stateFlow: MutableStateFlow<UIState>) = this
    .doOnSubscribe { stateFlow.setLoading() }
    .doOnComplete { stateFlow.setNormal() }
    .doOnError { stateFlow.setError() }

/**
 * Same order of states as the LiveData Flow variant above.
 */
@FlowPreview
@ExperimentalCoroutinesApi
fun <T> Flow<T>.setStateOn(stateFlow: MutableStateFlow<UIState>) =
    this
        .onStart { stateFlow.setLoading() }
        .onEach { stateFlow.setNormal() }
        .onEmpty { stateFlow.setNormal() } // the state is set to normal when the Flow completes without emitting
        .onCompletion { cause -> if (cause == null) stateFlow.setNormal() else  stateFlow.setError() }
