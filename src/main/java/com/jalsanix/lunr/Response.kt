/*
 * Generic result wrapper pairing optional data with a Status; both default when omitted.
 */
package com.jalsanix.lunr

open class Response<T>(val data: T? = null, val status: Status = Status())
