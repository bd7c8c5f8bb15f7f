package com.jalsanix.utility.utils.android.extensions

import androidx.lifecycle.MutableLiveData

/**
 * Mutates current LiveDataValue through the given mutator function and posts it immediately
 */
fun <T> MutableLiveData<T>.postMutation(mutation: (T) -> T) {
    // Reads the current value, not one still pending from postValue. Two quick calls can both
    // mutate the same old value and lose one update. Nothing is posted while the value is null.
    value?.let {
        postValue(mutation(it))
    }
}

/**
 * Posts true to the MutableLiveData<Boolean>
 */
fun MutableLiveData<Boolean>.postTrue() {
    postValue(true)
}

/**
 * Posts false to the MutableLiveData<Boolean>
 */
fun MutableLiveData<Boolean>.postFalse() {
    postValue(false)
}

/**
 * Reposts the last value to the [MutableLiveData]
 */
fun <T> MutableLiveData<T>.repostLastValue() {
    // Nothing is posted while the value is null.
    value?.let {
        postValue(it)
    }
}

/**
 * Posts an empty String to the [MutableLiveData]
 */
fun MutableLiveData<String>.postEmpty() {
    postValue("")
}
