// Stand-in: Retrofit's MoshiConverterFactory constructor under its minified name ye.a_2, for
// callers that hold the Moshi itself (PaymentRepository): the real factory, made lenient when asked.
package ye

import com.squareup.moshi.Moshi
import retrofit2.converter.moshi.MoshiConverterFactory

fun a_2(moshi: Moshi, lenient: Boolean): MoshiConverterFactory =
    MoshiConverterFactory.create(moshi).let { if (lenient) it.asLenient() else it }
