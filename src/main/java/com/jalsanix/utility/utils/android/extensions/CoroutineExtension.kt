package com.jalsanix.utility.utils.android.extensions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalsanix.utility.utils.coroutines.SerialJob
import com.jalsanix.utility.utils.extensions.launchCatching
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Launches [block] on the IO dispatcher; an exception it throws goes to [onError], which also runs
 * on IO.
 */
fun CoroutineScope.launchCatchingOnIO(
    onError: (Throwable) -> Unit = {},
    block: suspend CoroutineScope.() -> Unit,
): Job = launchCatching(Dispatchers.IO, onError, block)

/**
 * Runs [block] in the view model's scope through [serialJob], so a new call cancels the one still
 * running on the same job.
 */
fun ViewModel.launchCatchingOnIO(
    serialJob: SerialJob,
    onError: (Throwable) -> Unit,
    block: suspend CoroutineScope.() -> Unit,
): Job = viewModelScope.launchCatchingOnIO(onError) {
    serialJob { block() }
}
