// Stand-in: the payment gateway's client-side encryption (begateway CSE) under the minified name
// androidx.datastore.preferences.protobuf.q0_2. n(publicKey, data) encrypts data with the gateway's
// RSA public key (X.509, Base64, optionally PEM-armoured) and returns the cipher text in Base64,
// using the platform's javax.crypto. a(modifier, color, composer, changed) draws a circular progress
// indicator (a loading slot's content; R8 merged it here).
package androidx.datastore.preferences.protobuf

import android.util.Base64
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object q0_2 {

    /** (start) RxJavaPlugins' error handler under the same merged name: the Application sets it at start. */
    @JvmStatic
    var b: io.reactivex.rxjava3.functions.Consumer<in Throwable>?
        get() = io.reactivex.rxjava3.plugins.RxJavaPlugins.getErrorHandler()
        set(value) = io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler(value)

    @JvmStatic
    fun n(publicKey: String, data: String): String {
        val keyText = publicKey
            .replace("-----BEGIN PUBLIC KEY-----", "")
            .replace("-----END PUBLIC KEY-----", "")
            .filterNot(Char::isWhitespace)
        val key = KeyFactory.getInstance("RSA")
            .generatePublic(X509EncodedKeySpec(Base64.decode(keyText, Base64.DEFAULT)))
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return Base64.encodeToString(cipher.doFinal(data.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    /** (cores) CoroutineContext.plus under the same merged name: the two contexts as one, as Cb.i_2. */
    @JvmStatic
    fun y(first: kotlin.coroutines.CoroutineContext, second: kotlin.coroutines.CoroutineContext): Cb.i_2 =
        Cb.i_2.of(first + second)

    /** (cores) RxJavaPlugins.onError under the same merged name: an error nobody can take goes to the plugins. */
    @JvmStatic
    fun x(error: Throwable) = io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(error)

    /** A circular progress indicator (a loading slot's content): default modifier and colour when null and 0. */
    @JvmStatic
    fun a(modifier: androidx.compose.ui.Modifier?, color: Long, composer: androidx.compose.runtime.m_2, changed: Int) {
        composables.Indicators.circularProgress(modifier, color, composer)
    }
    /** (orphans) createFailure under the same merged name: the error as a failed kotlin.Result, boxed. */
    @JvmStatic
    fun i(error: Throwable): Any = Result.failure<Any?>(error) as Any

    /** Kotlin's `to` (TuplesKt): the pair of both values (the task page's task and profile). */
    @JvmStatic
    fun <A, B> g(first: A, second: B): Pair<A, B> = Pair(first, second)

    /** ViewCompat.setBackgroundTintList with one colour: the view's background tinted with color. */
    @JvmStatic
    fun A(view: android.view.View, color: Int) {
        androidx.core.view.ViewCompat.setBackgroundTintList(view, android.content.res.ColorStateList.valueOf(color))
    }
}
