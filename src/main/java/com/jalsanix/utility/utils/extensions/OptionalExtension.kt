/*
 * List helpers over Optional that delegate to its toNullable and map. mapNotNull drops every
 * element whose toNullable() yields null, or whose mapper result is null.
 */
package com.jalsanix.utility.utils.extensions

import com.jalsanix.utility.utils.model.Optional

fun <T> List<Optional<out T>>.filterEmpty(): List<T> = mapNotNull { optional ->
    optional.toNullable()
}

fun <T, R> List<Optional<out T>>.mapNotEmpty(mapper: (T) -> R): List<R> = mapNotNull { optional ->
    optional.toNullable()?.let(mapper)
}

fun <T> List<Optional<out T>>.toNullable(): List<T?> = map { optional -> optional.toNullable() }

fun <T, R> List<Optional<out T>>.mapOptional(mapper: (T) -> R): List<Optional<R>> = map { optional ->
    optional.map(mapper)
}
