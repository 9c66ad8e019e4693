// Stand-in: Retrofit's RxJava 3 call-adapter factory under its minified name xe.g_2. The APIs declare the minified
// RxJava types (nb.e_2 Observable, nb.k Single, nb.a_2 Completable) and OkHttp's ResponseBody as Lc.d0_2; this
// factory asks the real RxJava3CallAdapterFactory for the real types and wraps what it returns into them.
package xe

import Lc.d0_2
import com.squareup.moshi.Types
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import nb.a_2
import nb.e_2
import nb.k
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class g_2 : CallAdapter.Factory() {
    private val rxJava = RxJava3CallAdapterFactory.create()

    /**
     * The real RxJava3CallAdapterFactory returns null for e_2, k and a_2. Here they are looked up
     * as Observable, Single or Completable, and the result is wrapped back, with d0_2 bodies read
     * as ResponseBody.
     */
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val raw = getRawType(returnType)
        val realRaw: Class<*> = when (raw) {
            e_2::class.java -> Observable::class.java
            k::class.java -> Single::class.java
            a_2::class.java -> Completable::class.java
            else -> return rxJava.get(returnType, annotations, retrofit)
        }
        val realType: Type = if (returnType is ParameterizedType) {
            Types.newParameterizedType(realRaw, *returnType.actualTypeArguments.map { realBodyType(it) }.toTypedArray())
        } else {
            realRaw
        }
        @Suppress("UNCHECKED_CAST")
        val delegate = rxJava.get(realType, annotations, retrofit) as CallAdapter<Any, Any>
        val wrapsBody = returnType is ParameterizedType && wrapsResponseBody(returnType.actualTypeArguments[0])
        return object : CallAdapter<Any, Any> {
            override fun responseType(): Type = delegate.responseType()

            @Suppress("UNCHECKED_CAST")
            override fun adapt(call: Call<Any>): Any {
                val adapted = delegate.adapt(call)
                return when (raw) {
                    e_2::class.java -> {
                        val observable = adapted as Observable<Any>
                        e_2.wrap(if (wrapsBody) observable.map { wrapBody(it) } else observable)
                    }
                    k::class.java -> {
                        val single = adapted as Single<Any>
                        k.wrap(if (wrapsBody) single.map { wrapBody(it) } else single)
                    }
                    else -> a_2.wrap(adapted as Completable)
                }
            }
        }
    }

    /** d0_2 (and Response<d0_2>) is read as OkHttp's ResponseBody, which Retrofit reads without a converter. */
    private fun realBodyType(type: Type): Type = when {
        type == d0_2::class.java -> ResponseBody::class.java
        type is ParameterizedType && getRawType(type) == Response::class.java &&
            getParameterUpperBound(0, type) == d0_2::class.java ->
            Types.newParameterizedType(Response::class.java, ResponseBody::class.java)
        else -> type
    }

    private fun wrapsResponseBody(type: Type): Boolean = realBodyType(type) != type

    private fun wrapBody(value: Any): Any = when (value) {
        is ResponseBody -> d0_2.Wrapped(value)
        is Response<*> -> {
            val body = value.body()
            if (value.isSuccessful && body is ResponseBody) Response.success(d0_2.Wrapped(body), value.raw()) else value
        }
        else -> value
    }
}
