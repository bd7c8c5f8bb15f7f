/*
 * Reads and saves the local and remote version of each content type through the version store,
 * keyed by the name the type resolver returns for its class. ContentUpdater uses isUpToDate to
 * choose whether local content is reinserted, and getLocalVersion for the version passed to the
 * remote update.
 */
package net.dalvetor.mobile.content

import io.reactivex.Single
import net.dalvetor.mobile.content.model.LocalContentVersion
import net.dalvetor.mobile.content.model.RemoteContentVersion
import app.content.ContentVersionStore

/*
 * Content version repository that stores the versions through the content version DAO, keyed by
 * the name the type resolver gives each content type.
 */
class ContentVersionRepositoryImpl(
        private val contentVersionDao: ContentVersionStore,
        private val contentVersionTypeResolver: ContentVersionTypeResolver
) : ContentVersionRepository {

    /**
     * Every method keys its store access by this name, so classes resolving to the same name share
     * versions.
     */
    private fun <T : Any> resolveTypeName(contentType: Class<T>): String =
            contentVersionTypeResolver.getContentTypeName(contentType)

    /**
     * Returns the stored remote version, which ContentUpdater passes to the remote diff request.
     */
    override fun <T : Any> getLocalVersion(contentType: Class<T>): Single<Long> =
            contentVersionDao.observeRemoteVersion(resolveTypeName(contentType))

    /**
     * Example: stored local version 3 against version 4 gives false; any store error also gives
     * false, which leads to local reinsertion.
     */
    override fun <T : Any> isUpToDate(contentType: Class<T>, version: Int): Single<Boolean> =
            contentVersionDao.observeLocalVersion(resolveTypeName(contentType))
                    .map { it >= version }
                    .onErrorReturn { false }

    override fun <T : Any> setLocalVersion(contentType: Class<T>, version: Int) =
            contentVersionDao.saveLocalVersion(LocalContentVersion(resolveTypeName(contentType), version))

    /**
     * ContentUpdater calls this with the version produced by each local insertion or remote
     * update.
     */
    override fun <T : Any> setRemoteVersion(contentType: Class<T>, version: Long) =
            contentVersionDao.saveRemoteVersion(RemoteContentVersion(resolveTypeName(contentType), version))
}
