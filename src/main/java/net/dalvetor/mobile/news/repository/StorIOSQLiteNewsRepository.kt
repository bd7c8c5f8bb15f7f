/*
 * Keeps news in the SQLite table "news" through StorIO. observeNews returns an RxJava 1 stream of
 * all rows, newest timestamp first, built by NewsGetResolver. storeNews swaps the whole table for
 * the given list inside one transaction on the low-level database.
 */
package net.dalvetor.mobile.news.repository

import app.database.StorIOSQLiteWrapper
import net.dalvetor.mobile.presentation.news.model.News
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery
import com.pushtorefresh.storio.sqlite.queries.Query
import resolvers.NewsGetResolver
import resolvers.NewsPutResolver
import rx.Observable

class StorIOSQLiteNewsRepository(storIOSQLiteWrapper: StorIOSQLiteWrapper) : NewsRepository {

    private val storIOSQLite = storIOSQLiteWrapper.getStorIOSQLite()

    override fun observeNews(language: String): Observable<List<News>> =
            storIOSQLite.get().listOfObjects(News::class.java)
                    .withQuery(
                            Query.builder()
                                    .table("news")
                                    .orderBy("timestamp DESC")
                                    .build()
                    )
                    .withGetResolver(NewsGetResolver())
                    .prepare()
                    .asRxObservable()

    override fun storeNews(news: List<News>) {
        // Use low level API to be able to wrap all operations into transaction.
        val database = storIOSQLite.lowLevel()

        // The delete and the inserts share this transaction, so the old rows and the new rows are
        // committed together. With an empty list the table is simply cleared.
        database.beginTransaction()

        database.delete(
                DeleteQuery.builder()
                        .table("news")
                        .build()
        )

        // useTransaction(true) runs inside the transaction opened above. NewsPutResolver maps each
        // item to a row, and executeAsBlocking writes them on the calling thread before the
        // commit.
        storIOSQLite.put()
                .objects(news)
                .useTransaction(true)
                .withPutResolver(NewsPutResolver())
                .prepare()
                .executeAsBlocking()

        // Marking success before endTransaction makes endTransaction commit both the delete and
        // the inserts.
        database.setTransactionSuccessful()
        database.endTransaction()
    }
}
