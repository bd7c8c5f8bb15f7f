package com.jalsanix.utility.utils.model

/**
 * Utility class when a return value can be null but also be empty (for example loading).
 *
 * See also [Empty] and [Data].
 */
sealed class Optional<out T> {

  /**
   * Data type for when the [Optional] has data.
   */
  data class Data<T>(val value: T) : Optional<T>()

  /**
   * Empty type for when the [Optional] does not have data.
   */
  data object Empty : Optional<Nothing>() {
    override fun toString(): String {
      return "Empty"
    }
  }

  /**
   * Tries to get the actual value of the [Optional].
   * When the [Optional] has data, the actual value will be returned.
   * When the [Optional] is empty, null will be returned.
   *
   * @return the actual value when present or null when not present.
   */
  fun toNullable(): T? {
    // Exhaustive over the sealed subclasses, so adding a subclass forces this to be updated.
    return when (this) {
      is Data -> value
      is Empty -> null
    }
  }

  fun isEmpty(): Boolean = this is Empty

  /**
   * The mapper result is wrapped as is, so a nullable R can give Data(null), which toNullable
   * cannot tell apart from Empty.
   */
  fun <R> map(mapper: (T) -> R): Optional<R> {
    return when (this) {
      is Data -> Data(mapper(value))
      is Empty -> Empty
    }
  }

  companion object {

    /**
     * Creates a new [Optional] based on the provided [value].
     * When the provided [value] is null, [Empty] will be returned.
     * When the provided [value] is non-null, [Data<T>] wrapping the [value] will be returned.
     *
     * @param value the value to wrap, may be null.
     * @param T type of the value.
     *
     * @return [Data] or [Empty] as described above.
     */
    fun <T> of(value: T?): Optional<T> {
      // A null value always becomes Empty, so this path never builds Data(null).
      return value?.let(Optional<T>::Data) ?: Empty
    }
  }
}
