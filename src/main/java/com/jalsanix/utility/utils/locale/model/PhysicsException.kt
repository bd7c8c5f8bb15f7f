/*
 * Single shared exception instance that Temperature's init throws when validation fails.
 */
package com.jalsanix.utility.utils.locale.model

internal object PhysicsException : IllegalStateException("Physics says no!")
