package androidx.compose.foundation.text.contextmenu.internal

import analytics.params.AnalyticsCategory
import analytics.params.AnalyticsEventType
import android.content.Context
import by.dorrinix.authentication.feature.base.BaseViewModel
import social.SocialType

/**
 * App lambdas that R8 merged into one class under a library name; kind picks the lambda and target is what it
 * captured. Kind 12: the auth sheet's navigation controller for the context (rememberNavController's factory);
 * kind 13: the start sheet's Google button, a Google sign-in tracked on the login page; kind 26: the task screen
 * scrolls to its chosen proposal (after a short delay, c_2 kind 6).
 */
class m_2(private val kind: Int, private val target: Any?) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        12 -> composables.NavControllers.create(target as Context)
        13 -> (target as BaseViewModel).startAuthFlow(
            SocialType.GOOGLE,
            AnalyticsCategory.LOGIN,
            AnalyticsEventType.GMAIL,
            "login_page",
        )
        26 -> (target as by.dorrinix.sm.feature.task.TaskActivity).let { activity ->
            // The chosen proposal's row: the list scrolls there and shows the accepted chat's hint.
            val position = activity.taskController?.choosedProposalAdapterPosition() ?: -1
            if (position != -1) activity.taskInfoContent.post(by.dorrinix.sm.feature.task.TaskScrollRunnable(activity, position, 1))
        }
        else -> throw IllegalArgumentException("m_2 kind $kind")
    }
}
