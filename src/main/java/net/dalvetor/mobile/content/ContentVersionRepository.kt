package net.dalvetor.mobile.content

import io.reactivex.Single

/*
 * Reads and stores the content versions. Versions are tracked separately for each content type.
 */
interface ContentVersionRepository {

    fun <T : Any> getLocalVersion(contentType: Class<T>): Single<Long>

    /**
     * Int versions describe bundled local content; Long versions come from inserted or remote
     * content.
     */
    fun <T : Any> isUpToDate(contentType: Class<T>, version: Int): Single<Boolean>

    fun <T : Any> setLocalVersion(contentType: Class<T>, version: Int)

    fun <T : Any> setRemoteVersion(contentType: Class<T>, version: Long)
}
