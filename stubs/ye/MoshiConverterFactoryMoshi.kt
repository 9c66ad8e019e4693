// Stand-in: the field a (the Moshi) of Retrofit's MoshiConverterFactory under the minified name
// ye.a_2, read the way PaymentRepository builds a lenient factory over the same Moshi.
package ye

import com.squareup.moshi.Moshi
import retrofit2.converter.moshi.MoshiConverterFactory

val MoshiConverterFactory.a: Moshi
    get() = MoshiConverterFactory::class.java.getDeclaredField("moshi").let {
        it.isAccessible = true
        it.get(this) as Moshi
    }
