/*
 * Loads JSON content bundled in the app assets and applies content or update responses only when
 * their status code is 200. Asset parsing uses Gson with a deserializer for the items node built
 * from the requested element class; the async import then passes the parsed items to the caller's
 * insert and emits the content version.
 */
package app.content.loader

import android.content.Context
import com.google.gson.GsonBuilder
import io.reactivex.Maybe
import io.reactivex.Single
import net.dalvetor.mobile.content.model.ContentResponse
import net.dalvetor.mobile.content.model.ContentUpdateResponse
import net.dalvetor.mobile.content.serialization.ContentResponseDeserializer

class ContentLoader(private val context: Context) {

    private fun <T> loadContent(filename: String, contentType: Class<T>): ContentResponse<T> {
        // The use block closes the asset reader even if parsing throws.
        return context.assets.open(filename).bufferedReader().use {
            GsonBuilder()
                .registerTypeAdapter(ContentResponse.Data.Content.Items::class.java, ContentResponseDeserializer(contentType))
                .create()
                .fromJson(it, ContentResponse::class.java)
        } as ContentResponse<T>
    }

    /**
     * Nothing is read until the Single is subscribed; a parse or insert failure reaches the
     * subscriber as onError.
     */
    fun <T> importContentAsync(filename: String, contentType: Class<T>, insertAction: (List<T>) -> Unit): Single<Long> =
        Single.fromCallable {
            val contentResponse = loadContent(filename, contentType)
            insertAction(contentResponse.data.content.items.items)
            contentResponse.data.content.version
        }


    fun <T> insertContentIfSuccessful(
        contentResponse: ContentResponse<T>,
        transaction: (ContentResponse<T>) -> Unit
    ): Maybe<Long> {
        // Non-200 responses complete empty without running the transaction.
        if(contentResponse.status.code != 200)
            return Maybe.empty()
        transaction(contentResponse)
        return Maybe.just(contentResponse.data.content.version)
    }

    fun <T> insertUpdateIfSuccessful(
        updateResponse: ContentUpdateResponse<T>,
        transaction: (ContentUpdateResponse<T>) -> Unit
    ): Maybe<Long> {
        // Any status code other than 200 completes empty and skips the transaction.
        if(updateResponse.status.code != 200)
            return Maybe.empty()
        transaction(updateResponse)
        return Maybe.just(updateResponse.data.update.newVersion)
    }

    companion object
}
