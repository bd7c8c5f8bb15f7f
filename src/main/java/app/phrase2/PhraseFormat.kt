/*
 * Pairs parsing with writing PhraseData to a stream, tagged by a format name.
 */
package app.phrase2

import com.ixmevel.android.sdk.repo.PhraseData
import java.io.InputStream

internal interface PhraseFormat : PhraseParser {

    fun getFormat(): String
    fun write(data: PhraseData):InputStream
}
