package com.jalsanix.utility.utils.extensions

import com.jalsanix.utility.utils.model.Optional
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Shared Rx2 extension functionality.
 *
 * Subscribes this [Completable] on the IO scheduler.
 */
fun Completable.subscribeOnIO(): Completable = this.subscribeOn(Schedulers.io())

/**
 * Sets this disposable on the given [SerialDisposable].
 */
fun Disposable.setOn(serialDisposable: SerialDisposable): Boolean = serialDisposable.set(this)

/**
 * Convert from a [Optional], to a [Maybe].
 */
fun <T> Optional<T>.toMaybe(): Maybe<T> = when (this) {
	is Optional.Empty -> Maybe.empty()
	is Optional.Data -> Maybe.just(value)
}

/**
 * Convert from a [T], to a [Optional].
 * With a default value of Optional.Empty
 */
fun <T> Maybe<T>.toOptional() = this.map<Optional<T>> { Optional.Data(it) }.toSingle(Optional.Empty)

/**
 * Convert from a [T], to a [Optional].
 */
fun <T> Single<T>.toOptional() = this.map<Optional<T>> { Optional.Data(it) }

/**
 * Convert from a [T], to a [Optional].
 */
fun <T> Observable<T>.toOptional() = this.map<Optional<T>> { Optional.Data(it) }

/**
 * Convert from a [T], to a [Optional].
 */
fun <T> Flowable<T>.toOptional() = this.map<Optional<T>> { Optional.Data(it) }

/**
 * Converts a [Single] of [Optional] back to [Maybe].
 */
fun <T> Single<Optional<T>>.unpackOptional(): Maybe<T> =
	this.flatMapMaybe(Optional<T>::toMaybe)

/**
 * Converts a [Maybe] of [Optional] back to [Maybe].
 */
fun <T> Maybe<Optional<T>>.unpackOptional(): Maybe<T> =
	this.flatMap(Optional<T>::toMaybe)

/**
 * Because it makes sense to call subscribeOn(Schedulers.io())
 */
fun <T> Maybe<T>.subscribeOnIO(): Maybe<T> =
	this.subscribeOn(Schedulers.io())

/**
 * Because it makes sense to call subscribeOn(Schedulers.io())
 */
fun <T> Single<T>.subscribeOnIO(): Single<T> =
	this.subscribeOn(Schedulers.io())

/**
 * Because it makes sense to call subscribeOn(Schedulers.io())
 */
fun <T> Observable<T>.subscribeOnIO(): Observable<T> =
	this.subscribeOn(Schedulers.io())

/**
 * Because it makes sense to call subscribeOn(Schedulers.io())
 */
fun <T> Flowable<T>.subscribeOnIO(): Flowable<T> =
	this.subscribeOn(Schedulers.io())

/**
 * Combines a list of [Observable]<T>'s to a list of [T]'s observable.
 */
inline fun <reified T> List<Observable<out T>>.combineLatest(): Observable<List<T>> =
	Observable.combineLatest(this) { it.toList().filterIsInstance<T>() }

/**
 * Zips a list of [Single]s into a single list of values; an empty list gives an empty list.
 */
inline fun <reified T> List<Single<T>>.zipSingles(): Single<List<T>> =
	if (isEmpty()) Single.just(emptyList()) else Single.zip(this) { it.filterIsInstance<T>() }

/**
 * Pair the results of an [Flowable] with another [Flowable].
 */
fun <A, B> Flowable<A>.pairWith(other: Flowable<B>) =
	this.pairWith { other }

/**
 * Pair the results of an [Flowable] with another [Flowable].
 */
fun <A, B> Flowable<A>.pairWith(other: (A) -> Flowable<B>): Flowable<Pair<A, B>> =
	this.flatMap { a -> other(a).map { b -> a to b } }

/**
 * Pair the results of an [Single] with another [Single].
 */
fun <A, B> Single<A>.pairWith(other: Single<B>) =
	this.pairWith { other }

/**
 * Pair the results of an [Single] with another [Single].
 */
fun <A, B> Single<A>.pairWith(other: (A) -> Single<B>): Single<Pair<A, B>> =
	this.flatMap { a -> other(a).map { b -> a to b } }

/**
 * Pair the results of an [Maybe] with another [Maybe].
 */
fun <A, B> Maybe<A>.pairWith(other: Maybe<B>) =
	this.pairWith { other }

/**
 * Pair the results of an [Maybe] with another [Maybe].
 */
fun <A, B> Maybe<A>.pairWith(other: (A) -> Maybe<B>): Maybe<Pair<A, B>> =
	this.flatMap { a -> other(a).map { b -> a to b } }

/**
 * There is inherently a possibility that an [Optional] is Empty.
 * By filtering we can safely map to [T]
 */
fun <T> Observable<Optional<T>>.filterEmpty() =
	this.filter { it is Optional.Data }.map { (it as Optional.Data).value }

/**
 * There is inherently a possibility that an [Optional] is Empty.
 * By filtering we can safely map to [T]
 */
fun <T> Flowable<Optional<T>>.filterEmpty() =
	this.filter { it is Optional.Data }.map { (it as Optional.Data).value }

/**
 * Converting from a Optional<A> to a Optional<B>
 */
fun <T, R> Observable<Optional<T>>.mapOptional(mapper: (T) -> R) =
	this.map { it.map(mapper) }

/**
 * Converting from a Optional<A> to a Optional<B>
 */
fun <T, R> Single<Optional<T>>.mapOptional(mapper: (T) -> R) =
	this.map { it.map(mapper) }

/**
 * Converting from a Optional<A> to a Optional<B>
 */
fun <T, R> Maybe<Optional<T>>.mapOptional(mapper: (T) -> R) =
	this.map { it.map(mapper) }

/**
 * Converting from a Optional<A> to a Optional<B>
 */
fun <T, R> Flowable<Optional<T>>.mapOptional(mapper: (T) -> R) =
	this.map { it.map(mapper) }

/**
 * Converting from a Observable<T> to a Single<Optional<T>> of the first item
 */
fun <T> Observable<T>.optionalFirst() =
	this.firstElement().toOptional()

/**
 * Converting from a Flowable<T> to a Single<Optional<T>> of the first item
 */
fun <T> Flowable<T>.optionalFirst() =
	this.firstElement().toOptional()

/**
 * If we want to map the contents of a list we can perform a contextual mapping. This function
 * alleviates the boilerplate code needed to loop through the values.
 */
fun <T, R> Observable<List<T>>.mapListItems(transform: (T) -> R): Observable<List<R>> =
	this.map { list -> list.map(transform) }

/**
 * If we want to map the contents of a list we can perform a contextual mapping. This function
 * alleviates the boilerplate code needed to loop through the values.
 */
fun <T, R> Single<List<T>>.mapListItems(transform: (T) -> R): Single<List<R>> =
	this.map { list -> list.map(transform) }

/**
 * If we want to map the contents of a list we can perform a contextual mapping. This function
 * alleviates the boilerplate code needed to loop through the values.
 */
fun <T, R> Maybe<List<T>>.mapListItems(transform: (T) -> R): Maybe<List<R>> =
	this.map { list -> list.map(transform) }

/**
 * If we want to map the contents of a list we can perform a contextual mapping. This function
 * alleviates the boilerplate code needed to loop through the values.
 */
fun <T, R> Flowable<List<T>>.mapListItems(transform: (T) -> R): Flowable<List<R>> =
	this.map { list -> list.map(transform) }

/**
 * If we want to filter the contents of a list we use a predicate. This function
 * alleviates the boilerplate code needed to loop through the values.
 */
fun <T> Observable<List<T>>.filterListItems(predicate: (T) -> Boolean): Observable<List<T>> =
	this.map { list -> list.filter(predicate) }

/**
 * If we want to filter the contents of a list we use a predicate. This function
 * alleviates the boilerplate code needed to loop through the values.
 */
fun <T> Single<List<T>>.filterListItems(predicate: (T) -> Boolean): Single<List<T>> =
	this.map { list -> list.filter(predicate) }

/**
 * If we want to filter the contents of a list we use a predicate. This function
 * alleviates the boilerplate code needed to loop through the values.
 */
fun <T> Maybe<List<T>>.filterListItems(predicate: (T) -> Boolean): Maybe<List<T>> =
	this.map { list -> list.filter(predicate) }

/**
 * If we want to filter the contents of a list we use a predicate. This function
 * alleviates the boilerplate code needed to loop through the values.
 */
fun <T> Flowable<List<T>>.filterListItems(predicate: (T) -> Boolean): Flowable<List<T>> =
	this.map { list -> list.filter(predicate) }

/**
 * There are a few possible cases where we'd like to flatten a list.
 * One of which is when we're calling a collection of zips.
 * The resulting zip will naturally return a collection
 */
fun <T> Single<List<List<T>>>.flattenList(): Single<List<T>> =
	this.map { it.flatten() }

/**
 * Converts an observable of lists to a list observable
 */
fun <T> Observable<List<T>>.toFlattenedList() =
	this.toList().flattenList()

/**
 * We want to make sure an observable that completes without items emits an empty list
 */
fun <T> Observable<List<T>>.emptyListIfEmpty() =
	this.defaultIfEmpty(listOf())
