/*
 * Lets an OkHttp call that the server answers with status 428 and a captcha_required error pause
 * until the captcha screen reports back, then repeats it with the captcha key header. State is
 * kept in the shared CaptchaKeys instance: verifiedToken holds the guarded URL, captchaSecret the
 * request body text, and captchaKey the key, which this class only reads or clears. Before
 * sending, a matching URL, a stored key and an identical body make the header go out on the first
 * try. After the reply, a 428 that parses as a captcha demand records the URL and body, starts the
 * captcha activity and blocks on the event bus before the retry.
 */
package auth.interceptor

import bus.EventBus
import by.dorrinix.authentication.core.backend.BackendErrorMapper2
import by.dorrinix.authentication.core.entity.CaptchaRequired
import by.dorrinix.authentication.core.entity.error.TwoAuthError
import by.dorrinix.authentication.feature.captcha.CaptchaKeys
import by.dorrinix.authentication.feature.captcha.HuaweiCaptchaActivity
import io.reactivex.rxjava3.disposables.Disposable
import android.content.Context
import android.content.Intent
import okhttp3.Interceptor
import app.network2.RequestBody
import okhttp3.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber
import java.nio.charset.Charset
import java.util.concurrent.atomic.AtomicBoolean

class CaptchaInterceptor(
  private val parser: BackendErrorMapper2
) : Interceptor, KoinComponent {

  var subscription: Disposable?= null

  private val captchaState = CaptchaKeys.instance

  /**
   * Fallback charset, used only when a content type names none.
   */
  private val charset = Charset.forName("UTF-8")

  var resolved = true

  // Drops the stored captcha state once the protected request has succeeded.
  private fun checkCaptchaRequest(response: Response?) {
    val url = response?.request?.url?.toUri().toString()
    if (captchaState.verifiedToken == url && response != null && response.isSuccessful) {
      captchaState.captchaKey = null
      captchaState.verifiedToken = null
    }
  }

  /**
   * Writes the body into a fresh buffer and decodes a clone. The result is null for a null body
   * and also when there is no content type, since then no charset is found.
   */
  private fun RequestBody?.asString(): String? {
    val okioBuffer = okio.Buffer()
    this?.writeTo(okioBuffer)
    val charset = this?.contentType()?.charset(charset)
    return charset?.let {
      val clone = okioBuffer.clone()
      clone.readString(it)
    }
  }

  override fun intercept(chain: Interceptor.Chain): Response {
    val originalRequest = chain.request()
    // A stored key is reused only if the URL and body text both equal what was recorded at the
    // demand; two null bodies also compare equal.
    var originalResponse = if (captchaState.verifiedToken != null && captchaState.verifiedToken == originalRequest.url.toUri().toString()) {
      val key = captchaState.captchaKey
      if(key != null){
        val secret = captchaState.captchaSecret
        val asString = originalRequest.body.asString()
        if(secret == asString) {
          val builder = originalRequest.newBuilder()
          builder.addHeader("X-Onliner-Captcha", key)
          chain.proceed(builder.build())
        } else {
          // Same URL but a different body means the key belongs to another payload, so the state
          // is dropped and the request goes out plain.
          captchaState.captchaKey = null
          captchaState.verifiedToken = null
          chain.proceed(originalRequest)
        }
      } else {
        chain.proceed(originalRequest)
      }
    } else {
      chain.proceed(originalRequest)
    }
    checkCaptchaRequest(originalResponse)
    val parser = this.parser
    // Only a 428 with a non-empty body is parsed; an unknown length of -1 still takes the read
    // path.
    val captchaContext = if (originalResponse?.code == 428) {
      val body = originalResponse.body
      if(body?.contentLength() == 0L) CaptchaResult() else {
        val requestBodyString = body?.source()
        // Buffers the whole body and reads a clone, so the body is still readable if this 428 is
        // returned to the caller.
        requestBodyString?.request(Long.MAX_VALUE)
        val buffer = requestBodyString?.buffer
        val charset = body?.contentType()?.charset(charset)
        val source = charset?.let { buffer?.clone()?.readString(it) }
        if (source != null) {
          val error = try {
            parser.fromJson(TwoAuthError::class.java, source)
          } catch (e: Exception) {
            Timber.e(e)
            null
          }
          if (error?.title == "guard.captcha_required") {
            try {
              val meta = error.meta
              val captchaRequired = parser.fromJsonValue(CaptchaRequired::class.java, meta)
              CaptchaResult(captchaRequired, originalResponse.request.body.asString())
            } catch (e: Exception){
              Timber.e(e)
              CaptchaResult()
            }
          } else CaptchaResult()
        } else CaptchaResult()
      }
    } else CaptchaResult()
    val waiting = AtomicBoolean(false)
    var waitSubscription: Disposable? = null
    // Old state is cleared before the URL and body of this request are recorded as the new guarded
    // pair.
    captchaContext.required?.let {
      captchaState.captchaKey = null
      captchaState.verifiedToken = null
      val url = originalRequest.url
      val uriString = url.toUri().toString()
      val secretString = originalRequest.body.asString()
      captchaState.verifiedToken = uriString
      captchaState.captchaSecret = secretString
      waiting.set(true)
      // Subscribing before the activity starts means an early reply is still seen; any non-null
      // mode ends the wait, whatever its value.
      waitSubscription = EventBus.events.subscribe { message ->
        if (message is UICoreClientEvent) {
          (message.value as? CaptchaSuccessStrategy)?.mode?.let {
            waiting.set(false)
          }
        }
      }
      val context = get<Context>()
      context.startActivity(
        Intent(context, HuaweiCaptchaActivity::class.java).apply {
          putExtra("CAPTCHA_REQUIRED_MODEL", it)
          // Android needs this flag to start an activity from a context that is not an Activity.
          flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
      )
    }
    // Blocks the calling thread until the captcha screen reports back.
    while (waiting.get() && captchaContext.required != null) Thread.sleep(500)
    waitSubscription?.dispose()
    // Retries only if a key was stored for this URL while waiting; otherwise the 428 response is
    // returned unchanged. The first response is closed because OkHttp requires that before
    // proceeding again.
    if (captchaState.verifiedToken != null && captchaState.verifiedToken == originalRequest.url.toUri().toString() && captchaState.captchaKey != null) {
      val newRequestBuilder = originalResponse.request.newBuilder()
      newRequestBuilder.headers(originalRequest.headers)
      newRequestBuilder.header("X-Onliner-Captcha", captchaState.captchaKey ?: "")
      originalResponse.close()
      originalResponse = chain.proceed(newRequestBuilder.build())
      checkCaptchaRequest(originalResponse)
    }
    return originalResponse
  }

}
