/*
 * Gives each RxJava stream type one call that delivers its later items, completion and errors on
 * the Android main thread, through RxAndroid's main-thread scheduler.
 */
package com.jalsanix.utility.utils.android.extensions

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread

fun <T : Any> Single<T>.observeOnMain(): Single<T> = observeOn(mainThread())
fun <T : Any> Maybe<T>.observeOnMain(): Maybe<T> = observeOn(mainThread())
fun <T : Any> Observable<T>.observeOnMain(): Observable<T> = observeOn(mainThread())
fun <T : Any> Flowable<T>.observeOnMain(): Flowable<T> = observeOn(mainThread())
/**
 * A Completable has no items, so only its completion or error moves to the main thread.
 */
fun Completable.observeOnMain(): Completable = observeOn(mainThread())
