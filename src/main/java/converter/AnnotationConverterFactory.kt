package converter

import api.ContentRequest
import api.ContentUpdateRequest
import com.google.gson.GsonBuilder
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import net.dalvetor.mobile.content.model.ContentResponse
import net.dalvetor.mobile.content.model.ContentUpdateResponse
import net.dalvetor.mobile.content.serialization.ContentResponseDeserializer
import net.dalvetor.mobile.content.serialization.ContentUpdateResponseDeserializer
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * First in Retrofit's converter chain. A call marked @ContentRequest or @ContentUpdateRequest reads its
 * keyed items through the content deserializers for the response's item type; every other type goes on
 * to the Gson converter after it.
 */
class AnnotationConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<okhttp3.ResponseBody, *>? {
        val itemType = ((type as? ParameterizedType)?.actualTypeArguments?.firstOrNull() as? Class<*>) ?: return null
        val gson = when {
            annotations.any { it is ContentRequest } -> GsonBuilder().registerTypeAdapter(
                ContentResponse.Data.Content.Items::class.java, ContentResponseDeserializer(itemType))
            annotations.any { it is ContentUpdateRequest } -> GsonBuilder().registerTypeAdapter(
                ContentUpdateResponse.Data.Update.Diff::class.java, ContentUpdateResponseDeserializer(itemType))
            else -> return null
        }.create()
        return GsonConverterFactory.create(gson).responseBodyConverter(type, annotations, retrofit)
    }
}
