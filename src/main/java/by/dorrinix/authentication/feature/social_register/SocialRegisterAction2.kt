/*
 * Bundles a set of small, unrelated actions into one no-argument function object, chosen by an
 * integer kind, so a caller can pass a single lambda that carries two untyped arguments. invoke
 * casts first and second to the types that kind's branch expects, does that branch's work, and
 * returns Unit. Kinds 5, 6 and 7 are the exception and return whatever their call returns. Any
 * kind outside 0 to 11 falls through to the update-screen branch. Arguments of the wrong type for
 * a kind fail with a ClassCastException when invoked, not when constructed.
 */
package by.dorrinix.authentication.feature.social_register

import app.review.ReviewPreferences
import auth.ui.PaymentScreens
import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.MutableState
import authevent.AuthStateEvent
import bus.EventBus as AuthEventBus
import by.dorrinix.authentication.AuthManager
import by.dorrinix.authentication.logout
import by.dorrinix.core.network.ConnectivityCallback
import by.dorrinix.core.network.NetworkMonitor
import by.dorrinix.sm.core.backend.entity.services.proposal.Proposal
import by.dorrinix.sm.feature.task.TaskActivity
import by.dorrinix.sm.feature.update_app.UpdateAppActivity
import by.dorrinix.sm.feature.user_customer_tasks.UserCustomerTasksActivity
import com.vk.id.internal.auth.AuthActivity
import com.vk.id.internal.auth.`AuthActivity$handleStartAuth$1`
import listpage.ListPage
import app.error.ErrorMessages.getErrorMessage as errorMessage
import navstate.BackStackEntry
import navstate.BackStackState
import pairs.fromPair
import registry.RegistryKey
import registrytype.RegistryType
import selection.InitialSelection
import updateprompt.UpdatePrompt
import vkauth.AuthStartArgs

class SocialRegisterAction2(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : () -> Any? {

    /**
     * Builds kind 11, the back-stack trim, from a state and the entry to pop to.
     */
    constructor(state: BackStackState, popUpTo: BackStackEntry, saveState: Boolean) : this(11, state, popUpTo)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // Clears the view model's profile-exists error before hiding the dialog, the same
                // pair of steps as the dialog's own dismiss handler in SocialRegisterScreen.
                val viewModel = first as SocialRegisterViewModel
                val showDialog = second as MutableState<Boolean>
                viewModel.resetProfileExist()
                showDialog.value = false
                Unit
            }
            1 -> {
                val monitor = first as NetworkMonitor
                val callback = second as ConnectivityCallback
                // The callback must be the same instance that was registered with this monitor's
                // connectivity manager for the unregister to match it.
                monitor.connectivityManager.unregisterNetworkCallback(callback)
                Unit
            }
            2 -> {
                val selection = first as InitialSelection?
                val state = second as MutableState<InitialSelection?>
                // Only the first non-null selection sticks. Once state holds a value, later calls
                // leave it alone, while a null selection leaves state null so a later call can
                // still fill it.
                if (state.value == null) {
                    state.value = selection
                }
                Unit
            }
            3 -> {
                val activity = first as TaskActivity
                val proposal = second as Proposal
                // A missing task controller yields position 0, and 0 is never scrolled to, so
                // scrolling happens only for an adapter position of 1 or more. For example, 3
                // scrolls, while 0 or a negative value does nothing.
                val position = activity.taskController?.proposalAdapterPosition(proposal) ?: 0
                if (position > 0) {
                    activity.taskInfoContent.smoothScrollToPosition(position)
                }
                Unit
            }
            4 -> {
                val activity = first as UserCustomerTasksActivity
                val error = second as Throwable
                // Turns the error into a display message, with the flag passed as true, and shows
                // it in the tasks list footer.
                val message = errorMessage(activity, error, true)
                activity.tasksController.showFooter(true, message)
                Unit
            }
            5 -> {
                val key = first as RegistryKey
                val type = second as RegistryType
                // Unlike most branches, this returns the result of fromPair instead of Unit.
                fromPair(Pair(key, type))
            }
            // Kinds 6 and 7 forward to methods on the VK ID auth activity and return their
            // results. The casts fix which pair of arguments each one expects.
            6 -> AuthActivity.e(first as AuthActivity, second as Intent)
            7 -> `AuthActivity$handleStartAuth$1`.b(first as AuthActivity, second as AuthStartArgs)
            8 -> {
                val storage = first as ReviewPreferences
                val activity = second as Activity
                // The preference write is applied asynchronously. The page then closes with the
                // accepted result (RESULT_OK and the result event).
                storage.preferences.edit().putBoolean("ADULT_RESTRICTION_ACCEPTED", true).apply()
                PaymentScreens.finishWithResult(activity, true)
                Unit
            }
            9 -> {
                val authManager = first as AuthManager
                val activity = second as Activity?
                authManager.logout(activity)
                AuthEventBus.events.onNext(AuthStateEvent(false))
                activity?.finish()
                Unit
            }
            10 -> {
                val page = first as ListPage
                val error = second as Throwable
                // Uses the same error-to-message path as kind 4, but shows the result through the
                // page's controller footer.
                page.requireController().showFooterError(errorMessage(page, error, true))
                Unit
            }
            11 -> {
                val state = first as BackStackState
                val popUpTo = second as BackStackEntry
                // The lock serialises this read-modify-write of backStack, so another writer
                // holding the same lock cannot interleave with it.
                synchronized(state.lock) {
                    // keeps the entries above the popped one
                    val backStack = state.backStack
                    // takeWhile keeps entries from the start of the list up to, but not including,
                    // the first match. For example, [A, B, C, D] popped to C becomes [A, B]. If
                    // popUpTo is absent, the list is unchanged.
                    backStack.value = backStack.value.takeWhile { it != popUpTo }
                }
                Unit
            }
            else -> {
                // Every unmatched kind lands here. It starts the update screen from the prompt's
                // context with the message as an extra, using an empty string when the message is
                // null.
                val message = first as String?
                val context = (second as UpdatePrompt).context
                val text = message ?: ""
                val intent = Intent(context, UpdateAppActivity::class.java)
                intent.putExtra("KEY_MESSAGE", text)
                intent.setFlags(276824064)
                context.startActivity(intent)
                Unit
            }
        }
    }
}
