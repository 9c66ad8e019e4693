// Stand-in: Retrofit's MoshiConverterFactory constructor under its minified name ye.a_2
// (moshi, lenient): the real factory over the real Moshi, made lenient when asked.
package ye

import com.squareup.moshi.G_2
import retrofit2.converter.moshi.MoshiConverterFactory

fun a_2(moshi: G_2, lenient: Boolean): MoshiConverterFactory =
    MoshiConverterFactory.create(moshi.moshi).let { if (lenient) it.asLenient() else it }
