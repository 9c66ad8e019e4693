/*
 * Renders a payment authentication screen and finishes the hosting activity with a result.
 * PaymentAuthScreen uses the presenter passed in or resolves a ReviewPreferences from the current
 * Scope. It keeps a back callback and two content lambdas across recompositions, keyed on the
 * activity, and hands them to w1_2.a. Every path stores a RestartLambda with the presenter it
 * used. finishWithResult sets the result before finishing and posts an analytics event in between.
 */
package auth.ui

import actions.ActionCallback

import android.app.Activity

import androidx.activity.compose.g_2
import androidx.compose.foundation.gestures.A_2
import androidx.compose.material3.w1_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.r_2

import by.dorrinix.authentication.feature.sms_validation.SmsActivityAction
import by.dorrinix.payment.feature.card_3ds.CardChallengeContent
import by.dorrinix.payment.feature.payment_timeout.ServiceFactory

import di.Scope

import events.EventBus

import lambdas.KeyedLambda
import lambdas.KeyedLambdas

import resources.ResourceLoader

import restart.RestartLambda

import app.review.ReviewPreferences

import scopes.ScopeLocals

object PaymentScreens {
    @JvmStatic
    fun PaymentAuthScreen(presenter: ReviewPreferences?, m: m_2, changed: Int) {
        val composer = m as r_2
        composer.X(-2022688492)
        // Bit 1 is always forced on, so the check below depends only on bit 0 of changed: changed
        // 0 gives dirty 2 and passes (0, false), while changed 1 gives dirty 3 and passes (1,
        // true).
        val dirty = changed or 2
        val resolvedPresenter: ReviewPreferences?
        if (composer.N(dirty and 1, (dirty and 3) != 2)) {
            composer.S()
            val empty = l_2.a
            // The passed presenter is kept only when bit 0 of changed is set and x() returns
            // false; otherwise it is looked up from the scope.
            if ((changed and 1) != 0 && !composer.x()) {
                composer.Q()
                resolvedPresenter = presenter
            } else {
                // Resolve the presenter from the current scope and remember it.
                composer.W(-1168520582)
                val scope: Scope = ScopeLocals.currentScope(composer)
                composer.W(-1633490746)
                val invalid = composer.f(null) or composer.f(scope)
                var remembered = composer.K()
                // A new ReviewPreferences is fetched from the scope only when the stored value is
                // the l_2.a marker or f() flagged a change; otherwise the earlier instance is
                // reused.
                if (invalid || remembered === empty) {
                    remembered = scope.get(ReviewPreferences::class, null, null)
                    composer.g0(remembered)
                }
                composer.p(false)
                composer.p(false)
                resolvedPresenter = remembered as ReviewPreferences?
            }
            composer.q()
            val activity = composer.j(g_2.a) as Activity?
            val activityChanged = composer.h(activity)
            var onBack = composer.K()
            // SmsActivityAction is rebuilt only when the activity changed or nothing was stored
            // yet, so one callback survives recompositions with the same activity.
            if (activityChanged || onBack === empty) {
                onBack = SmsActivityAction(activity, 2)
                composer.g0(onBack)
            }
            org.slf4j.helpers.f_2.a(false, onBack as ActionCallback, composer, 0, 1)
            w1_2.a(
                null,
                KeyedLambdas.rememberLambda(1720614352, CardChallengeContent(activity, 2), composer),
                null,
                null,
                null,
                0,
                0L,
                ResourceLoader.colorOf(2131100796, composer),
                null,
                KeyedLambdas.rememberLambda(51062565, A_2(2, activity, resolvedPresenter), composer),
                composer,
                805306416,
                381
            )
        } else {
            composer.Q()
            resolvedPresenter = presenter
        }
        // Both branches reach this point, so the restart scope, when present, carries the
        // presenter that was actually used.
        val restartScope = composer.r()
        if (restartScope != null) {
            restartScope.d = RestartLambda(changed, 27, resolvedPresenter)
        }
    }


    @JvmStatic
    fun finishWithResult(activity: Activity?, isSuccess: Boolean) {
        // A null activity skips setResult and finish, but the analytics event is still posted.
        if(isSuccess){
            activity?.setResult(Activity.RESULT_OK)
        }else {
            activity?.setResult(Activity.RESULT_CANCELED)
        }

        EventBus.events.onNext(
            AnalyticsTracker(isSuccess)
        )
        // finish runs last so that the result set above is the one delivered to the caller.
        activity?.finish()
    }


    @JvmField
    val timeoutContent = KeyedLambda(
        881013287,
        ServiceFactory(12),
        false,
    )

    @JvmField
    val timeoutDialog = KeyedLambda(
        -581228908,
        ServiceFactory(13),
        false,
    )

    @JvmField
    val timeoutFooter = KeyedLambda(
        -326049996,
        ServiceFactory(14),
        false,
    )

    @JvmField
    val cardEntryBar = KeyedLambda(
        628430018,
        androidx.compose.material3.internal.a_2(7),
        false,
    )

    @JvmField
    val cardEntryFooter = KeyedLambda(
        -776755591,
        androidx.compose.material3.internal.a_2(8),
        false,
    )
}
