/*
 * Reads PhraseData from a stream; the Throws annotation declares IOException and
 * XmlPullParserException for Java callers.
 */
package app.phrase2

import com.ixmevel.android.sdk.repo.PhraseData
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import java.io.InputStream

internal interface PhraseParser {

    @Throws(IOException::class, XmlPullParserException::class)
    fun parse(inputStream: InputStream): PhraseData
}
