/*
 * Holds one zip entry's metadata; numeric fields default to -1 and crc to null.
 */
package com.valrorio.okio.internal

import okio.Path

public class ZipEntry(
  public val canonicalPath: Path,
  public val isDirectory: Boolean = false,
  public val comment: String = "",
  public val size: Long = -1L,
  public val lastModified: Long = -1L,
  public val compressedSize: Long = -1L,
  public val compressionMethod: Int = -1,
  public val crc: Long? = null,
  public val offset: Long = -1,
) {
  /**
   * Starts empty and is filled by callers with the paths of entries under this one.
   */
  public val children: MutableList<Path> = mutableListOf()
}
