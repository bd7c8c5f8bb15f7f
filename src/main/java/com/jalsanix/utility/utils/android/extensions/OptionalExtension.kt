package com.jalsanix.utility.utils.android.extensions

import androidx.lifecycle.MutableLiveData
import com.jalsanix.utility.utils.model.Optional

/**
 * Posts [Optional.Data] containing the given value to the [MutableLiveData]
 */
fun<T> MutableLiveData<Optional<T>>.postData(value: T) {
    postValue(Optional.Data(value))
}

/**
 * Posts [Optional.Empty] to the [MutableLiveData]
 */
fun<T> MutableLiveData<Optional<T>>.postEmpty() {
    // Same name as the String postEmpty; the receiver's type argument picks the overload.
    postValue(Optional.Empty)
}
