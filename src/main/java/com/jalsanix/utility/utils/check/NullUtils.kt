package com.jalsanix.utility.utils.check

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.contract

/**
 * Transforms an array of arguments to a common `if` check for receivers being null.
 *
 * @param block the operation to perform on the arguments
 * @return the computed value of [block]
 */
@Suppress("UNCHECKED_CAST")
inline fun <T1 : Any, T2 : Any, R> requireNotNulls(
    arg1: T1?,
    arg2: T2?,
    block: (T1, T2) -> R,
): R {
    // Checks run in order, so the first null argument throws IllegalArgumentException and block
    // never runs. require also smart-casts the argument, which lets it be passed as the non-null
    // type.
    require(arg1 != null)
    require(arg2 != null)

    return block(arg1, arg2)
}

/**
 * Transforms an array of arguments to a common `if` check for receivers being null.
 *
 * @param block the operation to perform on the arguments
 * @return null if one of the arguments is null, otherwise return the computed value of [block]
 */
@OptIn(ExperimentalContracts::class)
inline fun <T1 : Any, T2 : Any, R : Any> whenAllNotNull(
    arg1: T1?,
    arg2: T2?,
    block: (T1, T2) -> R
): R? {
    // The contract tells the compiler block runs at most once, so callers may assign a val inside
    // it.
    contract { callsInPlace(block, InvocationKind.AT_MOST_ONCE) }

    // All argument expressions are already evaluated by the caller, so this does not skip their
    // side effects.
    if (arg1 == null) return null
    if (arg2 == null) return null

    // R is bound to Any, so a null result can only mean one of the arguments was null.
    return block(arg1, arg2)
}

/**
 * Transforms an array of arguments to a common `if` check for receivers being null.
 *
 * @param block the operation to perform on the arguments
 * @return null if one of the arguments is null, otherwise return the computed value of [block]
 */
@OptIn(ExperimentalContracts::class)
inline fun <T1 : Any, T2 : Any, T3 : Any, R : Any> whenAllNotNull(
    arg1: T1?,
    arg2: T2?,
    arg3: T3?,
    block: (T1, T2, T3) -> R
): R? {

    contract { callsInPlace(block, InvocationKind.AT_MOST_ONCE) }

    if (arg1 == null) return null
    if (arg2 == null) return null
    if (arg3 == null) return null

    return block(arg1, arg2, arg3)
}

/**
 * Transforms an array of arguments to a common `if` check for receivers being null.
 *
 * @param block the operation to perform on the arguments
 * @return null if one of the arguments is null, otherwise return the computed value of [block]
 */
@OptIn(ExperimentalContracts::class)
inline fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, R : Any> whenAllNotNull(
    arg1: T1?,
    arg2: T2?,
    arg3: T3?,
    arg4: T4?,
    block: (T1, T2, T3, T4) -> R
): R? {
    contract { callsInPlace(block, InvocationKind.AT_MOST_ONCE) }

    if (arg1 == null) return null
    if (arg2 == null) return null
    if (arg3 == null) return null
    if (arg4 == null) return null

    return block(arg1, arg2, arg3, arg4)
}

/**
 * Transforms an array of arguments to a common `if` check for receivers being null.
 *
 * @param block the operation to perform on the arguments
 * @return null if one of the arguments is null, otherwise return the computed value of [block]
 */
@OptIn(ExperimentalContracts::class)
inline fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any, R : Any> whenAllNotNull(
    arg1: T1?,
    arg2: T2?,
    arg3: T3?,
    arg4: T4?,
    arg5: T5?,
    block: (T1, T2, T3, T4, T5) -> R
): R? {
    contract { callsInPlace(block, InvocationKind.AT_MOST_ONCE) }

    if (arg1 == null) return null
    if (arg2 == null) return null
    if (arg3 == null) return null
    if (arg4 == null) return null
    if (arg5 == null) return null

    return block(arg1, arg2, arg3, arg4, arg5)
}

/**
 * Transforms an array of arguments to a common `if` check for receivers being null.
 *
 * @param block the operation to perform on the arguments
 * @return the computed value of [block]
 */
@Suppress("UNCHECKED_CAST")
inline fun <T1 : Any, T2 : Any, T3 : Any, R> requireNotNulls(
    arg1: T1?,
    arg2: T2?,
    arg3: T3?,
    block: (T1, T2, T3) -> R,
): R {
    // Unlike whenAllNotNull, R is not bound to Any here, so block itself may return null.
    require(arg1 != null)
    require(arg2 != null)
    require(arg3 != null)

    return block(arg1, arg2, arg3)
}

/**
 * Transforms an array of arguments to a common `if` check for receivers being null.
 *
 * @param block the operation to perform on the arguments
 * @return the computed value of [block]
 */
@Suppress("UNCHECKED_CAST")
inline fun <T1 : Any, T2 : Any, T3 : Any, T4: Any, R> requireNotNulls(
    arg1: T1?,
    arg2: T2?,
    arg3: T3?,
    arg4: T4?,
    block: (T1, T2, T3, T4) -> R,
): R {
    require(arg1 != null)
    require(arg2 != null)
    require(arg3 != null)
    require(arg4 != null)

    return block(arg1, arg2, arg3, arg4)
}

/**
 * Transforms an array of arguments to a common `if` check for receivers being null.
 *
 * @param block the operation to perform on the arguments
 * @return the computed value of [block]
 */
@Suppress("UNCHECKED_CAST")
inline fun <T1 : Any, T2 : Any, T3 : Any, T4: Any, T5: Any, R> requireNotNulls(
    arg1: T1?,
    arg2: T2?,
    arg3: T3?,
    arg4: T4?,
    arg5: T5?,
    block: (T1, T2, T3, T4, T5) -> R,
): R {
    require(arg1 != null)
    require(arg2 != null)
    require(arg3 != null)
    require(arg4 != null)
    require(arg5 != null)

    return block(arg1, arg2, arg3, arg4, arg5)
}
