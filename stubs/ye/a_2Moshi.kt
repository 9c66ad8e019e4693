// Stand-in: Retrofit's MoshiConverterFactory under its minified name ye.a_2, for callers that hold
// the Moshi itself (PaymentRepository builds a lenient factory over the Moshi of another, field a):
// the real MoshiConverterFactory does the converting, made lenient when asked.
package ye

import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class MoshiConverter(@JvmField val a: Moshi, lenient: Boolean) : Converter.Factory() {

    private val factory: MoshiConverterFactory =
        MoshiConverterFactory.create(a).let { if (lenient) it.asLenient() else it }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *>? = factory.responseBodyConverter(type, annotations, retrofit)

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<*, RequestBody>? = factory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
}

fun a_2(moshi: Moshi, lenient: Boolean): MoshiConverter = MoshiConverter(moshi, lenient)
