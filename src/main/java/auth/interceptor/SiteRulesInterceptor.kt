/*
 * Handles a 428 reply whose error title is accept_site_rules: it builds an AcceptSiteRulesEntity
 * from the error's detail, id and link fields, opens the rules screen and blocks until a
 * SiteRulesSuccessStrategy event arrives on the event bus. That event's mode is stored in
 * retryWithRules. If it is true, the request is sent once more with the site rules header set to
 * "true". Otherwise the 428 response is returned as it is.
 */
package auth.interceptor

import bus.EventBus
import app.error.AcceptSiteRulesEntity
import by.dorrinix.authentication.core.backend.BackendErrorMapper2
import by.dorrinix.authentication.core.entity.AcceptSiteRulesMeta
import by.dorrinix.authentication.core.entity.error.TwoAuthError
import by.dorrinix.authentication.feature.site_rules.SiteRulesActivity
import io.reactivex.rxjava3.disposables.Disposable
import android.content.Context
import android.content.Intent
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber
import java.nio.charset.Charset
import java.util.concurrent.atomic.AtomicBoolean

class SiteRulesInterceptor(
  private val parser: BackendErrorMapper2
) : Interceptor, KoinComponent {

  var subscription: Disposable ?= null

  var retryWithRules = false

  private val charset = Charset.forName("UTF-8")

  var resolved = true

  override fun intercept(chain: Interceptor.Chain): Response {
    val originalRequest = chain.request()
    // The request is rebuilt unchanged for the first attempt.
    val newRequest = originalRequest.newBuilder()
    var originalResponse = chain.proceed(newRequest.build())

    val parser = this.parser
    // Null means no rules prompt. The body is fully buffered and a clone decoded, so it stays
    // readable if this response is returned.
    val siteRulesPreContext = if (originalResponse?.code == 428) {
      val body = originalResponse.body
      if(body?.contentLength() == 0L) null else {
        val requestBodyString = body?.source()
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
          if (error?.title == "guard.accept_site_rules") {
            try {
              val meta = error.meta
              val rules = parser.fromJsonValue(AcceptSiteRulesMeta::class.java, meta)
              // Each link is null when meta or its links are missing; a parse failure logs and
              // yields null, so the response passes through.
              AcceptSiteRulesEntity(
                error.detail, error.id,
                rules?.links?.rules, rules?.links?.policy, rules?.links?.personal, rules?.links?.transfer,
                rules?.links?.aftermath, rules?.links?.support
              )
            } catch (e: Exception){
              Timber.e(e)
              null
            }
          } else null
        } else null
      }
    } else null
    val waiting = AtomicBoolean(false)
    var waitSubscription: Disposable? = null
    siteRulesPreContext?.let {
      waiting.set(true)
      waitSubscription = EventBus.events.subscribe { message ->
        if (message is UICoreClientEvent) {
          (message.value as? SiteRulesSuccessStrategy)?.mode?.let {
            // Any non-null mode ends the wait, and its Boolean value decides whether a retry
            // happens.
            retryWithRules = it
            waiting.set(false)
          }
        }
      }
      val context = get<Context>()
      context.startActivity(
        Intent(context, SiteRulesActivity::class.java).apply {
          putExtra("RULES", siteRulesPreContext)
          flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
      )
    }
    // Blocks the calling thread until the rules screen reports back.
    while (waiting.get() && siteRulesPreContext != null) {
      // An interrupt is only logged and the loop goes on, so it ends only when an event clears
      // waiting.
      try {
        Thread.sleep(500)
      } catch (e: InterruptedException) {
        Timber.e(e)
      }
    }
    waitSubscription?.dispose()
    if (retryWithRules) {
      // Reset first, so a later call never retries on an answer it did not receive.
      retryWithRules = false
      val newRequestBuilder = originalResponse.request.newBuilder()
      // The retry keeps the original request's headers and adds the rules header on top.
      newRequestBuilder.headers(originalRequest.headers)
      newRequestBuilder.header("X-Onliner-Site-Rules", "true")
      originalResponse.close() // Close the original response before retry
      originalResponse = chain.proceed(newRequestBuilder.build())
    }
    return originalResponse
  }
}
