/*
 * Creates one SerialJob per call site and keeps that instance across recompositions through a
 * key-less remember.
 */
package com.jalsanix.utility.poser.composables.remember

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.jalsanix.utility.utils.coroutines.SerialJob

@Composable
fun rememberSerialJob(): SerialJob {
    return remember {
        SerialJob()
    }
}
