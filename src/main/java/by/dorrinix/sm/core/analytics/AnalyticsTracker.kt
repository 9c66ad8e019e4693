/*
 * Wraps one FirebaseAnalytics instance and builds the event bundles the app sends: page views, add
 * and select steps keyed by an AnalyticsCategory, and the user id. Step events carry step_name,
 * method and page_type, with the category's value as the second argument to firebaseAnalytics.a.
 * authorization combines a step event with setUserId.
 */
package by.dorrinix.sm.core.analytics

import android.content.Context
import android.os.Bundle

import androidx.annotation.StringRes
import androidx.core.os.bundleOf

import analytics.params.AnalyticsCategory
import analytics.params.AnalyticsEventType
import by.dorrinix.core.utils.LocaleUtils

import com.google.android.gms.internal.measurement.Y_2
import com.google.android.gms.internal.measurement.a0_2
import com.google.android.gms.internal.measurement.b0_2
import com.google.firebase.analytics.FirebaseAnalytics

import java.text.SimpleDateFormat

class AnalyticsTracker(val context: Context) {

    /**
     * Obtained at construction, so creating a tracker runs the call below at once;
     * FirebaseAnalytics.getInstance returns one shared instance per process, so several trackers
     * point at the same object.
     */
    val firebaseAnalytics: FirebaseAnalytics =
        FirebaseAnalytics.getInstance(context).also { instance ->
            // Turns analytics collection on
            instance.a.b(
                b0_2(
                    instance.a,
                    true,
                    0
                )
            )
        }

    val dateFormat = SimpleDateFormat("yyyy-MM-dd", LocaleUtils.russian)

    fun trackPageView(page: String) {
        val bundle = bundleOf(
            "page_type" to page,
        )
        firebaseAnalytics.a.b(Y_2(firebaseAnalytics.a, Bundle(bundle), 1))
    }

    fun trackAddStep(
        authMethod: AnalyticsCategory,
        method: AnalyticsEventType,
        pageType: String,
        errorMsg: String?,
        @StringRes errorMsgId: Int?,
    ) {

        // A non-empty errorMsg wins; otherwise errorMsgId is resolved through context. For
        // example, errorMsg "" with an id gives that resource's text, and both null give null,
        // which putString stores as a null value.
        val validationError = if (errorMsg.isNullOrEmpty()) errorMsgId?.let {
            context.getString(
                it
            )
        } else errorMsg

        firebaseAnalytics.a(
            Bundle().apply {
                putString(
                    "step_name",
                    "add"
                )
                putString("method", method.getValue())
                putString("validation_error", validationError)
                putString("page_type", pageType)
            },
            authMethod.getValue()
        )
    }

    fun trackSelectStep(
        authMethod: AnalyticsCategory,
        method: AnalyticsEventType,
        pageType: String,
    ) {
        firebaseAnalytics.a(
            Bundle().apply {
                putString(
                    "step_name",
                    "select"
                )
                putString("method", method.getValue())
                putString("page_type", pageType)
            },
            authMethod.getValue()
        )
    }

    /**
     * Sends the same step_name "add" as trackAddStep, but with no validation_error key.
     */
    fun trackStepWithUser(
        authMethod: AnalyticsCategory,
        method: AnalyticsEventType,
        userId: String,
        pageType: String,
    ) {
        firebaseAnalytics.a(
            Bundle().apply {
                putString(
                    "step_name",
                    "add"
                )
                putString("method", method.getValue())
                putString("page_type", pageType)
            },
            authMethod.getValue()
        )
    }

    /** Sets the analytics user id (the same task as UserIdJob). */
    fun setUserId(id: String?) {
        firebaseAnalytics.a.b(a0_2(firebaseAnalytics.a, id, 0))
    }

    /** After a registration the new user's id becomes the analytics user id. */
    fun setRegisteredUser(userId: Long?) {
        setUserId(userId?.toString())
    }

    /** A finished sign-in: the login step with its method, and the user id set for later events. */
    fun authorization(method: AnalyticsEventType, userId: String, @Suppress("UNUSED_PARAMETER") email: String?) {
        // The login step is sent before the user id is set.
        trackStepWithUser(AnalyticsCategory.LOGIN, method, userId, "login_page")
        setUserId(userId)
    }
}
