package net.dalvetor.mobile.content

import androidx.room.RoomDatabase
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import app.content.loader.ContentLoader
import net.dalvetor.mobile.content.model.ContentResponse
import net.dalvetor.mobile.content.model.ContentUpdateResponse
import retrofit2.HttpException
import app.content.ContentCallback
import app.content.applyFieldUpdates
import kotlin.reflect.KClass

/*
 * Base class for syncing content between the remote service and the local Room database.
 * Subclasses supply the remote calls for the full content and for diffs, and the names under
 * which the content is loaded and updated. When the local version is outdated, the content from
 * the local file is inserted before remote updates are applied.
 */
abstract class ContentUpdateRepository<T : Any>(
        private val contentType: KClass<out T>,
        private val dao: ContentCallback<T>,
        private val contentUpdater: ContentUpdater,
        private val database: RoomDatabase,
        private val contentUpdateExecutor: ContentLoader,
        private val gson: Gson
) {

    protected abstract fun fetchFullContent(): Single<ContentResponse<T>>

    protected abstract fun getContentTableName(): String

    protected abstract fun fetchUpdate(version: Long): Single<ContentUpdateResponse<T>>

    protected abstract fun getUpdateTableName(): String

    /**
     * Both calls share one Room transaction, so if onItemsLoaded throws, the work of onSyncStarted
     * is rolled back too.
     */
    private fun deleteAndInsert(data: List<T>) = database.runInTransaction {
        dao.onSyncStarted()
        dao.onItemsLoaded(data)
    }

    /**
     * insertFromLocalFile() is called on every update(), but the Single it returns is only
     * subscribed when the stored local version is outdated.
     */
    open fun update(): Completable = contentUpdater.syncContent(
            contentType.java,
            insertFromLocalFile(),
            ::updateFromRemote
    )

    private fun insertFromLocalFile(): Single<Long> =
            contentUpdateExecutor.importContentAsync(getContentTableName(), contentType.java, ::deleteAndInsert)

    /**
     * Additions, deletions and field updates are applied in this order within one transaction, so
     * a diff is stored whole or not at all.
     */
    private fun remoteUpdateTransaction(updateResponse: ContentUpdateResponse<T>) =
            database.runInTransaction {
                dao.onItemsLoaded(updateResponse.data.update.update.add)
                dao.onUidsRemoved(updateResponse.data.update.update.delete)
                database.applyFieldUpdates(
                        updateResponse.data.update.update.update,
                        getUpdateTableName(),
                        contentType.java
                )
            }

    /**
     * Any error from fetching or applying the diff goes to fetchRemoteContent. Only the
     * missing-content case falls back to a full fetch. Every other error completes empty, so no
     * version is stored and update() completes without error.
     */
    private fun updateFromRemote(version: Long): Maybe<Long> = fetchUpdate(version)
            .flatMapMaybe(::updateWithRemoteDiff)
            .onErrorResumeNext(::fetchRemoteContent)

    private fun overwriteContentTransaction(contentResponse: ContentResponse<T>) =
            database.runInTransaction {
                dao.onSyncStarted()
                dao.onItemsLoaded(contentResponse.data.content.items.items)
            }

    private fun updateWithRemoteContent(contentResponse: ContentResponse<T>): Maybe<Long> =
            contentUpdateExecutor.insertContentIfSuccessful(contentResponse, ::overwriteContentTransaction)

    private fun updateWithRemoteDiff(updateResponse: ContentUpdateResponse<T>): Maybe<Long> =
            contentUpdateExecutor.insertUpdateIfSuccessful(updateResponse, ::remoteUpdateTransaction)

    // A 404 whose body carries status code 4041 means the full content has to be fetched instead of a diff.
    private fun isContentMissing(throwable: Throwable): Boolean =
            throwable is HttpException && throwable.code() == 404 &&
                    parseErrorResponse(throwable)?.status?.code == 4041

    /**
     * Returns null when there is no response or error body. The body is read with string(), which
     * consumes it.
     */
    private fun parseErrorResponse(throwable: HttpException): ContentUpdateResponse<*>? {
        val errorBody = throwable.response()?.errorBody()?.string()

        return errorBody?.let { gson.fromJson(it, ContentUpdateResponse::class.java) }
    }

    /**
     * Errors from fetchFullContent here are not caught by the onErrorResumeNext above, so they
     * reach the caller of update().
     */
    private fun fetchRemoteContent(throwable: Throwable): Maybe<Long> {
        return if (isContentMissing(throwable)) {
            fetchFullContent().flatMapMaybe(::updateWithRemoteContent)
        } else {
            Maybe.empty()
        }
    }

    companion object
}
