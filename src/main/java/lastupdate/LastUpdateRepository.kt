package lastupdate

/**
 * Stores when some data was last updated.
 */
interface LastUpdateRepository {

    /** Time of the last update in milliseconds since the epoch, 0 before the first one. */
    var lastUpdate: Long
}
