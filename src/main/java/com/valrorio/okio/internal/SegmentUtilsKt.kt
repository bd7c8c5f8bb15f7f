/*
 * Finds the segment holding a byte position by binary search over a SegmentedByteString's
 * directory.
 */
package com.valrorio.okio.internal

import com.valrorio.okio.SegmentedByteString

internal fun IntArray.binarySearch(value: Int, fromIndex: Int, toIndex: Int): Int {
  var lo = fromIndex
  var hi = toIndex - 1
  while (lo <= hi) {
    val mid = (lo + hi).ushr(1)
    val midVal = this[mid]

    when {
      midVal < value -> lo = mid + 1
      midVal > value -> hi = mid - 1
      else -> return mid
    }
  }
  // On a miss this returns -(insertion point) - 1; searching 5 in [2, 4, 8] ends with lo = 2 and
  // returns -3.
  return -lo - 1
}

/**
 * Returns the index in [SegmentedByteString.segments] for the byte at [pos].
 */
internal fun SegmentedByteString.segmentIndex(pos: Int): Int {
  val selectedSegment = directory.binarySearch(pos + 1, 0, segments.size)
  // inv() turns a miss such as -3 back into insertion point 2.
  return if (selectedSegment >= 0) selectedSegment else selectedSegment.inv()
}
