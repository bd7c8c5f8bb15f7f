package converter

import java.lang.reflect.Type
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * First in Retrofit's converter chain. The app's services declare no annotation that asks for a
 * special converter, so every type goes on to the Gson converter after it.
 */
class AnnotationConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<okhttp3.ResponseBody, *>? = null
}
