package net.dalvetor.mobile.generic.version.repository

interface ApplicationVersionRepository {

    /** Stored version code of the application */
    var versionCode: Int

    /**
     * Returned when no version code has been stored yet.
     */
    companion object {

        /** Default value for the `versionCode`. */
        const val DEFAULT_VERSION_CODE = 0
    }
}
