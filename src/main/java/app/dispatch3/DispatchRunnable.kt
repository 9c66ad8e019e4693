/*
 * Packs eleven different tasks into one Runnable. The kind value picks a branch of run, and first,
 * second and third are cast to that branch's argument types. A kind that does not match its
 * arguments fails with ClassCastException only when run is called, not at construction. The
 * branches cover writing a key/value entry, starting a floating text action mode, two Facebook
 * request branches, emoji font loading, logging a personalization assignment, ending a view
 * transition, and three billing steps guarded by CrashShield. Only kind 6 uses
 * recordArmAssignment, and no state is kept between runs beyond the three arguments.
 */
package app.dispatch3

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.util.Log
import android.view.ActionMode
import android.view.View
import android.view.ViewGroup
import app.analytics.FirebaseEventLogger
import app.editor.DiskCacheEditor
import app.emoji.EmojiContext
import app.inject.Provider
import app.parcel2.TransitionHolder
import app.parcel2.TransitionListener
import app.personalization.AssignmentContext
import app.remoteconfig.ArmPayload
import app.util.AppUtils
import app.utils.CommonUtils
import com.facebook.FacebookException
import com.facebook.FacebookServiceException
import com.facebook.login.F_2
import com.facebook.login.b_2
import com.facebook.login.q_2
import com.vk.id.captcha.okhttp.api.Error14HandlingInterceptor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import evnotor.FontProviderImpl
import evnotor.InitCallback

// kind selects the task; first, second and third are its arguments.
class DispatchRunnable(
    val first: Any,
    val second: Any,
    val third: Any,
    val kind: Int,
) : Runnable {

    /**
     * This is the kind 1 constructor. It takes the String first but stores the AtomicReference as
     * first and the String as second, which matches the casts in branch 1.
     */
    constructor(second: String, first: AtomicReference<*>, third: Error14HandlingInterceptor)
        : this(first, second, third, 1)

    /**
     * Logs an assignment for armKey at most once per distinct choice. It returns without logging
     * if the provider yields no logger, if choices or armValues is empty, if choices has no object
     * under armKey, or if that object's choiceId is empty.
     */
    private fun recordArmAssignment() {
        val context = first as AssignmentContext
        val armKey = second as String
        val payload = third as ArmPayload

        val specPair = context.holder.first
        // The first slot of context.holder is a Provider, and its get result is cast to the
        // logger; a null result ends the method silently.
        val analytics =
            ((specPair as Provider<*>).get()) as FirebaseEventLogger?
        if (analytics == null) return

        val choices = payload.choices
        if (choices.length() < 1) return
        val armValues = payload.armValues
        if (armValues.length() < 1) return

        val choiceChoice = choices.optJSONObject(armKey) ?: return
        val choiceId = choiceChoice.optString("choiceId")
        if (choiceId.isEmpty()) return

        // Log each choice only once per arm key
        synchronized(context.holder.second as MutableMap<*, *>) {
            // The map keeps the last choiceId logged for each arm key, and a return inside
            // synchronized leaves the whole method. The map is updated before any event is sent,
            // so concurrent calls with the same pair log only once. For example, with {k1: c7} a
            // call for k1 with c7 returns, while a call with c8 stores c8 and logs.
            val round = context.holder.second as MutableMap<String, String>
            if (choiceId == round[armKey]) return
            round[armKey] = choiceId
        }

        val eventBundle = Bundle()
        eventBundle.putString("arm_key", armKey)
        eventBundle.putString("arm_value", armValues.optString(armKey))
        eventBundle.putString("personalization_id", choiceChoice.optString("personalizationId"))
        // armIndex falls back to -1 when the choice object lacks it.
        eventBundle.putInt("arm_index", choiceChoice.optInt("armIndex", -1))
        eventBundle.putString("group", choiceChoice.optString("group"))
        analytics.logEvent(eventBundle, "fp", "personalization_assignment")

        // A second event, carrying only the choice id, is sent after the assignment event.
        val experimentBundle = Bundle()
        experimentBundle.putString("_fpid", choiceId)
        analytics.logEvent(experimentBundle, "fp", "_fpc")
    }

    override fun run() {
        when (kind) {
            0 -> {
                val cl = first as ClearLoadingState
                val k = second as String
                val v = third as String
                val state = cl.validationErrors
                try {
                    (state.controller.editor as DiskCacheEditor).writeEntry(k, v)
                } catch (e: IllegalArgumentException) {
                    val appCtx = state.context
                    // The IllegalArgumentException is rethrown only when the app's ApplicationInfo
                    // has FLAG_DEBUGGABLE set. When the context is null or the app is not
                    // debuggable, the write is dropped and only logged.
                    if (appCtx != null &&
                        (appCtx.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                    ) {
                        throw e
                    }
                    Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null)
                }
            }

            // The arguments go back in the order string, reference, interceptor, the same order
            // the secondary constructor accepts them.
            1 -> Error14HandlingInterceptor.a(
                second as String,
                first as AtomicReference<*>,
                third as Error14HandlingInterceptor,
            )

            2 -> {
                val menuHost = first as androidx.compose.foundation.text.contextmenu.internal.h
                val listener = second as androidx.compose.foundation.text.contextmenu.internal.e_2
                val callbackDelegate = third as androidx.compose.foundation.text.contextmenu.internal.f_2
                val mode = menuHost.a.startActionMode(
                    androidx.compose.foundation.text.contextmenu.internal.q_2(listener),
                    ActionMode.TYPE_FLOATING,
                )
                // startActionMode returns null when no floating action mode is started; only then
                // is the delegate closed.
                if (mode == null) {
                    callbackDelegate.close()
                }
            }

            3 -> {
                val loginClient = first as b_2
                val request = second as q_2
                val extras = third as Bundle
                // i and then q run with the extras. If either throws FacebookException, q is
                // called again with null extras and the exception, so q can run twice when it
                // throws itself.
                try {
                    loginClient.i(request, extras)
                    loginClient.q(request, extras, null)
                } catch (e: FacebookException) {
                    loginClient.q(request, null, e)
                }
            }

            4 -> {
                val pager = first as F_2
                val request = second as q_2
                val extras = third as Bundle
                try {
                    pager.i(request, extras)
                    pager.p(request, extras)
                } catch (e: FacebookServiceException) {
                    // This catch must stay before the FacebookException one. Its error info
                    // supplies category, message and the numeric code as a string to o, while the
                    // general case passes only the message.
                    val errorInfo = e.a()
                    pager.o(
                        request,
                        errorInfo.category,
                        errorInfo.errorMessage(),
                        errorInfo.code.toString(),
                    )
                } catch (e: FacebookException) {
                    pager.o(request, null, e.message, null)
                }
            }

            5 -> {
                val emojiContext = first as EmojiContext
                val callback = second as CommonUtils
                val executor = third as ThreadPoolExecutor
                // Any failure, including the RuntimeException for a missing config, goes to
                // callback.onError and shuts the executor down.
                try {
                    val fontConfig = AppUtils.createEmojiConfig(emojiContext.context)
                    if (fontConfig == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    val fontProviderImpl = fontConfig.provider as FontProviderImpl
                    // The executor is stored on the provider under its lock before load is called.
                    synchronized(fontProviderImpl.lock) {
                        fontProviderImpl.executor = executor
                    }
                    fontConfig.provider.load(InitCallback(callback, executor))
                } catch (e: Throwable) {
                    callback.onError(e)
                    executor.shutdown()
                }
            }

            6 -> recordArmAssignment()

            7 -> {
                val group = first as ViewGroup
                val view = second as View
                val holder = third as TransitionHolder
                // The parent ends the view's transition before the listener's onFinish runs.
                group.endViewTransition(view)
                ((holder.owner.listener) as TransitionListener).onFinish(holder)
            }

            8 -> {
                val clientRef = first as Ref.ObjectRef<*>
                val session = second as app.billing.PurchaseSession
                val ctx = third as Context
                // The whole branch is skipped while CrashShield has BillingSupport disabled. Any
                // throwable from the cast or from the subscription (SUBS) query is logged against
                // that class instead of propagating.
                if (!app.crashshield.CrashShield.isDisabled(app.billing.BillingSupport::class.java)) {
                    try {
                        val client = clientRef.element as app.billing.BillingClient
                        client.query(
                            app.billing.ProductType.SUBS,
                            app.billing.QueryListener(session, ctx, 1),
                        )
                    } catch (e: Throwable) {
                        app.crashshield.CrashShield.logError(app.billing.BillingSupport::class.java, e)
                    }
                }
            }

            9 -> {
                val handle = first as app.billing.ReflectionHandle
                val event = second as app.billing.ProductType
                val delivery = third as Runnable
                if (!app.crashshield.CrashShield.isDisabled(app.billing.ReflectionHandle::class.java)) {
                    try {
                        val proxyiface = handle.proxyInterface
                        // A dynamic proxy that implements proxyInterface routes its calls to a
                        // ProxyHandler holding the handle, the event and the delivery runnable.
                        val proxy = java.lang.reflect.Proxy.newProxyInstance(
                            proxyiface.classLoader,
                            arrayOf(proxyiface),
                            app.billing.ProxyHandler(handle, event, delivery),
                        )
                        val outerClass = handle.targetClass
                        val addMethod = handle.method
                        var responder: Any? = null
                        // If the handle is disabled or reading instance throws, responder stays
                        // null and is still passed to invoke.
                        if (!app.crashshield.CrashShield.isDisabled(handle)) {
                            try {
                                responder = handle.instance
                            } catch (e: Throwable) {
                                app.crashshield.CrashShield.logError(handle, e)
                            }
                        }
                        // Calls handle.method through ReflectionUtils with the target class,
                        // responder, the event key and the proxy. Any failure in this branch is
                        // logged against ReflectionHandle.
                        app.billing.ReflectionUtils.invoke(addMethod, outerClass, responder, event.key(), proxy)
                    } catch (e: Throwable) {
                        app.crashshield.CrashShield.logError(app.billing.ReflectionHandle::class.java, e)
                    }
                }
            }

            else -> {
                // Reached for every kind outside 0 to 9. It follows branch 9, except that
                // ArgsProxyHandler gets the callback and follow-up as an array and a further value
                // is derived by reflection before the setter call.
                val bundle = first as app.billing.ReflectionBundle
                val callback = second as app.billing.ProductType
                val followUp = third as Runnable
                if (!app.crashshield.CrashShield.isDisabled(app.billing.ReflectionBundle::class.java)) {
                    try {
                        val proxyiface = bundle.proxyInterface
                        val arg = arrayOf(callback, followUp)
                        val proxy = java.lang.reflect.Proxy.newProxyInstance(
                            proxyiface.classLoader,
                            arrayOf(proxyiface),
                            app.billing.ArgsProxyHandler(bundle, arg, 1),
                        )
                        val outerClass = bundle.targetClass
                        val setterMethod = bundle.setterMethod
                        var responder: Any? = null
                        if (!app.crashshield.CrashShield.isDisabled(bundle)) {
                            try {
                                responder = bundle.instance
                            } catch (e: Throwable) {
                                app.crashshield.CrashShield.logError(bundle, e)
                            }
                        }
                        val outerType = bundle.typeClass
                        var enumVal: Any? = null
                        // enumVal is built in three reflective steps. innerMethod called with a
                        // null receiver yields a name, wrapMethod combines that name with the
                        // callback key, and unwrapMethod converts the result. Any failure leaves
                        // enumVal null and is logged against the bundle.
                        if (!app.crashshield.CrashShield.isDisabled(bundle)) {
                            try {
                                val nameVal = bundle.innerMethod
                                val nameClass = bundle.innerClass
                                val name = app.billing.ReflectionUtils.invoke(nameVal, nameClass, null)
                                val key = callback.key()
                                val enumConst = app.billing.ReflectionUtils.invoke(bundle.wrapMethod, outerType, name, key)
                                enumVal = app.billing.ReflectionUtils.invoke(bundle.unwrapMethod, outerType, enumConst)
                            } catch (e: Throwable) {
                                app.crashshield.CrashShield.logError(bundle, e)
                            }
                        }
                        // The setter is invoked even when responder or enumVal is null.
                        app.billing.ReflectionUtils.invoke(setterMethod, outerClass, responder, enumVal, proxy)
                    } catch (e: Throwable) {
                        app.crashshield.CrashShield.logError(app.billing.ReflectionBundle::class.java, e)
                    }
                }
            }
        }
    }
}
