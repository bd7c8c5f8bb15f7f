package com.jalsanix.utility.utils.android.mvvm.model

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * State of a screen that shows data: [Loading], [Normal] holding the data or [Error] holding the error.
 *
 * Both parameters are covariant, so [Loading] fits any state flow.
 *
 * @param Data the type of the data shown in the [Normal] state.
 * @param Err the type of the error carried by the [Error] state.
 */
sealed class TypedUIState<out Data, out Err> {

    /**
     * The data is being loaded.
     */
    data object Loading : TypedUIState<Nothing, Nothing>()

    /**
     * The data is loaded and can be shown.
     */
    data class Normal<out Data>(val data: Data) : TypedUIState<Data, Nothing>()

    /**
     * Loading the data failed.
     */
    data class Error<out Err>(val error: Err) : TypedUIState<Nothing, Err>()

    /**
     * @return the data when the state is [Normal], otherwise null.
     */
    fun normalDataOrNull(): Data? {
        return when (this) {
            is Normal -> data
            is Loading -> null
            is Error -> null
        }
    }
}

/**
 * Sets error, loading and normal states to MutableStateFlow<TypedUIState>.
 */
fun <Data> MutableStateFlow<TypedUIState<Data, Unit>>.setError() {
    // The value is set at once on the calling thread, and setting a value equal to the current one
    // emits nothing.
    value = TypedUIState.Error(Unit)
}

fun <Data, Err> MutableStateFlow<TypedUIState<Data, Err>>.setLoading() {
    value = TypedUIState.Loading
}

fun <Data, Err> MutableStateFlow<TypedUIState<Data, Err>>.setNormal(data: Data) {
    value = TypedUIState.Normal(data)
}
