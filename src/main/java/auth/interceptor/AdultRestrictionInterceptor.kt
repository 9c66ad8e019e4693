/*
 * Detects HTTP 428 responses whose body is an adult-restriction error and shows
 * AdultRestrictionActivity while request threads wait for the user's answer. The answer arrives as
 * an AdultRestrictionResult on the event bus, which sets isAdultPopupAccepted and isReady. If the
 * user accepted, the original call is executed again as a new call; otherwise the 428 response is
 * returned. isReady and isAdultPopupAccepted are shared across threads, so only one popup opens at
 * a time and every waiting request follows its answer.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package auth.interceptor

import android.content.Context
import android.content.Intent
import by.dorrinix.authentication.core.backend.BackendErrorMapper2 as BackendErrorMapper
import by.dorrinix.authentication.core.entity.error.AdultRestrictionError
import by.dorrinix.authentication.feature.adult_restriction.AdultRestrictionActivity
import component.KoinComponent
import app.connect.CallResponse
import di.Koin
import events.EventBus
import adult.AdultRestrictionResult
import io.reactivex.rxjava3.functions.Consumer
import handlers.ErrorHandlers
import app.network2.Chain
import http.Interceptor
import app.network2.Request
import http.Response
import io.reactivex.rxjava3.internal.observers.k
import java.nio.charset.Charset
import logging.Logger
import app.review.ReviewPreferences
import scope.ScopeRegistry

class AdultRestrictionInterceptor(
    private val errorMapper: BackendErrorMapper,
    private val reviewPreferences: ReviewPreferences
) : Interceptor, KoinComponent {
    @JvmField
    var adultRestrictionSubScription: k? = null

    @JvmField
    @Volatile
    var isAdultPopupAccepted = false

    private val UTF_8: Charset = Charset.forName("UTF-8")

    @JvmField
    @Volatile
    var isReady = true

    override fun getKoin(): Koin = coil3.network.g_2.s()

    override fun intercept(chain: Chain): Response {
        val request = chain.request().newBuilder()
        val proceed = chain.proceed(Request(request))
        var adultRestriction: AdultRestrictionError? = null
        // Only 428 responses have their body inspected.
        if (proceed?.code == 428) {
            val body = proceed?.body
            val contentLength = body?.contentLength()
            // An unknown length (-1) is read; a body declared empty is skipped.
            if (contentLength == null || contentLength != 0L) {
                val source = body?.source()
                // Requesting Long.MAX_VALUE bytes buffers the whole body before it is read.
                source?.request(Long.MAX_VALUE)
                val buffer = source?.buffer()
                // UTF-8 applies only when a content type exists but names no charset; a body with
                // no content type yields null and is ignored.
                val charset = body?.contentType()?.charset(UTF_8)
                // Reads a copy of the body so the response stays readable
                val bodyString =
                    if (charset != null && buffer != null) buffer.clone().readString(charset) else null
                if (bodyString != null) {
                    adultRestriction = try {
                        // A body that fails to parse is logged and treated as no restriction.
                        errorMapper.fromJson(AdultRestrictionError::class.java, bodyString) as AdultRestrictionError
                    } catch (e: Exception) {
                        Logger.instance.error(e)
                        null
                    }
                    // Only the title "guard.adult_only" counts as a restriction.
                    if (adultRestriction?.title != "guard.adult_only") {
                        adultRestriction = null
                    }
                }
            }
        }

        // Resets the in-memory acceptance when the stored ADULT_RESTRICTION_ACCEPTED preference is
        // false, so the popup is shown again.
        if (adultRestriction != null &&
            false == reviewPreferences.preferences.getBoolean(
                "ADULT_RESTRICTION_ACCEPTED",
                false
            ) && isAdultPopupAccepted
        ) {
            isAdultPopupAccepted = false
        }

        // The lock lets only one thread find isReady true and open the popup.
        synchronized(this) {
        if (adultRestriction != null && !isAdultPopupAccepted && isReady) {
            // Cleared before the screen opens, so other restricted requests wait in the loop
            // below.
            isReady = false

            // The adult-restriction screen answers on the bus: its result ends the wait below.
            val subscription = k(Consumer<Any> { event ->
                if (event is AdultRestrictionResult) {
                    isAdultPopupAccepted = event.result
                    adultRestrictionSubScription?.dispose()
                    isReady = true
                }
            }, ErrorHandlers.consumer)
            // The subscription is kept in the field so the handler can dispose it once the result
            // arrives.
            EventBus.instance.subscribe(subscription)
            adultRestrictionSubScription = subscription

            val context = (coil3.network.g_2.s().scopeRegistry as ScopeRegistry).rootScope
                .get<Context>(Context::class, null, null)
            val intent = Intent(context, AdultRestrictionActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK is set because the activity is started from a Context
            // resolved from the DI scope, not from an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
        }

        // Polls every 500 ms until the screen's result sets isReady. An interruption is logged and
        // the loop keeps waiting.
        while (!isReady && adultRestriction != null) {
            try {
                Thread.sleep(500)
            } catch (e: InterruptedException) {
                Logger.instance.error(e)
            }
        }

        // When accepted, the 428 response is closed and a new call is built from the same client
        // and original request, then run synchronously through the client. When declined, the 428
        // response is returned.
        return adultRestriction?.let {
            if (isAdultPopupAccepted) {
                proceed.close()
                val call = chain.call() as CallResponse
                CallResponse(call.client, call.originalRequest).execute()
            } else null
        } ?: proceed
    }
}
