package cache

import java.io.File

/**
 * Where the HTTP cache of the app's REST client lives and how large it may grow.
 */
class CacheConfig(val directory: File, val maxSizeBytes: Long)
