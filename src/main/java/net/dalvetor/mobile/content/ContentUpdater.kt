package net.dalvetor.mobile.content

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

/*
 * Keeps local content in step with its version. When the stored local version is outdated, the
 * local content is inserted first; afterwards remote updates are applied and the new remote
 * version is recorded. Versions are tracked per content type.
 */
class ContentUpdater(
        private val contentVersionRepository: ContentVersionRepository,
        private val localVersion: Int
) {

    /**
     * The remote sync always runs. The local file is imported first only when the stored local
     * version is below localVersion.
     */
    fun <T : Any> syncContent(
            contentType: Class<T>,
            localInsertion: Single<Long>,
            remoteUpdate: (Long) -> Maybe<Long>
    ): Completable = contentVersionRepository.isUpToDate(contentType, localVersion)
            .flatMapCompletable { isLocalUpToDate ->
                if (isLocalUpToDate) {
                    syncRemoteContent(contentType, remoteUpdate)
                } else {
                    composeLocalThenRemote(localInsertion, remoteUpdate, contentType)
                }
            }

    private fun <T : Any> composeLocalThenRemote(
            localInsertion: Single<Long>,
            remoteUpdate: (Long) -> Maybe<Long>,
            contentType: Class<T>
    ): Completable {
        // The version returned by the local insertion is stored as the remote version. The defer
        // builds the remote sync only after that store, so the sync reads the new value.
        return localInsertion.flatMapCompletable { storeRemoteVersion(contentType, it) }
                .andThen(Completable.defer { syncRemoteContent(contentType, remoteUpdate) })
    }

    /**
     * The local version is recorded only after an insertion or update has produced a version.
     */
    private fun <T : Any> storeRemoteVersion(
            contentType: Class<T>,
            remoteVersion: Long
    ): Completable = Completable.fromAction {
        contentVersionRepository.setRemoteVersion(contentType, remoteVersion)
        contentVersionRepository.setLocalVersion(contentType, localVersion)
    }

    /**
     * When remoteUpdate completes empty, nothing is stored and the previous versions stay.
     */
    private fun <T : Any> syncRemoteContent(
            contentType: Class<T>,
            remoteUpdate: (Long) -> Maybe<Long>
    ): Completable = contentVersionRepository.getLocalVersion(contentType)
            .flatMapMaybe(remoteUpdate)
            .flatMapCompletable { storeRemoteVersion(contentType, it) }
}
