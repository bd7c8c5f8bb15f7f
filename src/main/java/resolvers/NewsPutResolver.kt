/*
 * Maps a News to a row of the news table for StorIO's put. The insert query only names the table.
 * The update query targets the row whose id matches. The content values carry every column. StorIO
 * tries the update first, so the id column keeps one row per news item as long as every write goes
 * through this resolver.
 */
package resolvers

import android.content.ContentValues
import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver
import com.pushtorefresh.storio.sqlite.queries.InsertQuery
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery
import net.dalvetor.mobile.presentation.news.model.News

/**
 * Writes a news item to the news table, one row per id.
 */
class NewsPutResolver : DefaultPutResolver<News>() {
    override fun mapToInsertQuery(news: News): InsertQuery = InsertQuery.builder().table(TABLE).build()

    /**
     * The update is keyed on id alone, so an item whose id has no row yet falls through to the
     * insert.
     */
    override fun mapToUpdateQuery(news: News): UpdateQuery = UpdateQuery.builder()
        .table(TABLE)
        .where("$ID = ?")
        .whereArgs(news.id)
        .build()

    override fun mapToContentValues(news: News) = ContentValues().apply {
        put(ID, news.id)
        put(TITLE, news.title)
        put(LANGUAGE, news.language)
        put(EXCERPT, news.excerpt)
        put(BODY, news.body)
        put(TIMESTAMP, news.publishedTimestamp)
        put(PUSH_NOTIFICATION, news.pushNotification)
        put(TYPE, news.type)
    }

    /**
     * Column names used by the queries and content values above; each must match a column of the
     * news table.
     */
    companion object {
        const val TABLE = "news"
        const val ID = "id"
        const val TITLE = "title"
        const val LANGUAGE = "language"
        const val EXCERPT = "excerpt"
        const val BODY = "body"
        const val TIMESTAMP = "timestamp"
        const val PUSH_NOTIFICATION = "push_notification"
        const val TYPE = "type"
    }
}
