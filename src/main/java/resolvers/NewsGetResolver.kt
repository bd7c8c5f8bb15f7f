/*
 * Builds a News object from the current cursor row, reading each column under the name
 * NewsPutResolver defines for it.
 */
package resolvers

import android.database.Cursor
import app.database.getIntOrNull
import app.database.getLongOrNull
import app.database.getStringOrNull
import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver
import net.dalvetor.mobile.presentation.news.model.News

/**
 * Reads a row of the news table; columns as NewsPutResolver writes them.
 */
class NewsGetResolver : DefaultGetResolver<News>() {
    override fun mapFromCursor(cursor: Cursor): News = News().apply {
        // When a column is null, id and language fall back to empty strings and the timestamp to
        // 0, while title, excerpt, body and type stay null.
        id = cursor.getStringOrNull(NewsPutResolver.ID) ?: ""
        title = cursor.getStringOrNull(NewsPutResolver.TITLE)
        language = cursor.getStringOrNull(NewsPutResolver.LANGUAGE) ?: ""
        excerpt = cursor.getStringOrNull(NewsPutResolver.EXCERPT)
        body = cursor.getStringOrNull(NewsPutResolver.BODY)
        publishedTimestamp = cursor.getLongOrNull(NewsPutResolver.TIMESTAMP) ?: 0
        // The stored int becomes a nullable Boolean: 0 gives false, any other value gives true,
        // and null stays null.
        pushNotification = cursor.getIntOrNull(NewsPutResolver.PUSH_NOTIFICATION)?.let { it != 0 }
        type = cursor.getStringOrNull(NewsPutResolver.TYPE)
    }
}
