/*
 * RxJava 2 scheduler shortcuts for each reactive type. subscribeOnIO runs subscription work on the
 * io scheduler, and observeOnMain delivers results on the Android main thread. Where subscribeOn
 * sits in a chain does not change its effect. observeOn moves only the operators after it, so
 * observeOnMain belongs just before subscribe.
 */
package com.jalsanix.m2extensions.library

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

fun <T> Maybe<T>.observeOnMain(): Maybe<T> = observeOn(AndroidSchedulers.mainThread())
fun <T> Maybe<T>.subscribeOnIO(): Maybe<T> = subscribeOn(Schedulers.io())

fun <T> Observable<T>.observeOnMain(): Observable<T> = observeOn(AndroidSchedulers.mainThread())
fun <T> Observable<T>.subscribeOnIO(): Observable<T> = subscribeOn(Schedulers.io())

fun <T> Flowable<T>.observeOnMain(): Flowable<T> = observeOn(AndroidSchedulers.mainThread())
fun <T> Flowable<T>.subscribeOnIO(): Flowable<T> = subscribeOn(Schedulers.io())

fun <T> Single<T>.observeOnMain(): Single<T> = observeOn(AndroidSchedulers.mainThread())
fun <T> Single<T>.subscribeOnIO(): Single<T> = subscribeOn(Schedulers.io())

fun Completable.observeOnMain(): Completable = observeOn(AndroidSchedulers.mainThread())
fun Completable.subscribeOnIO(): Completable = subscribeOn(Schedulers.io())
