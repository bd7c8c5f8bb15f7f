/*
 * Serializes PhraseData to UTF-8 JSON with Gson and reads it back, so the stream from write can be
 * passed straight to parse as in-memory data.
 */
package app.phrase2

import com.google.gson.Gson
import com.ixmevel.android.sdk.repo.PhraseData
import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.io.InputStreamReader

internal class JsonPhraseFormat(private val gson: Gson = Gson()):PhraseFormat{

    private val format: String  ="json"
    override fun getFormat(): String {
       return format
    }

    override fun write(data: PhraseData): InputStream {
        val stringData = gson.toJson(data)
        val inputStream = ByteArrayInputStream(stringData.toByteArray(Charsets.UTF_8))
        return BufferedInputStream(inputStream, 8192)
    }
    override fun parse(inputStream: InputStream): PhraseData {
       // Decodes as UTF-8 to match write; this method leaves closing inputStream to its caller.
       return gson.fromJson(InputStreamReader(inputStream,Charsets.UTF_8), PhraseData::class.java)
    }
}
