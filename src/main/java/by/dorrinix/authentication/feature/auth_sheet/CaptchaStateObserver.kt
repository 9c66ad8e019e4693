/*
 * Bundles unrelated single-argument callbacks behind one function type, with the constructor id
 * choosing the branch, so each instance always runs the same branch. Ids 0 to 14 configure
 * navigation options, and 15, 16 and 21 do nothing. Ids 17 to 19 start coroutine work for a
 * CentrifugeManager subscription, a connection or an error, and 20 and above map a value to a
 * result. The argument is cast to the type its branch expects, so a wrong type for an id throws
 * ClassCastException. Branches that return nothing yield Unit.
 */
package by.dorrinix.authentication.feature.auth_sheet

import androidx.navigation.NavOptionsBuilder
import by.dorrinix.centrifuge.CentrifugeManager
import by.dorrinix.centrifuge.ConnectionWaiter
import by.dorrinix.centrifuge.StatusCollector
import by.dorrinix.centrifuge.SubscriberNotifier
import by.dorrinix.payment.core.firebase.InternetErrorMapper
import by.dorrinix.sm.core.backend.entity.services.Photo
import com.vk.id.VKID
import com.vk.id.internal.auth.AuthActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Groups several single-argument callbacks; [id] selects which one runs.
 */
class CaptchaStateObserver(val id: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (id) {
            // launchSingleTop stops a repeated navigation to the current top destination from
            // stacking a second copy of it.
            0 -> {
                (arg as NavOptionsBuilder).launchSingleTop = true
            }
            1 -> {
                (arg as NavOptionsBuilder).launchSingleTop = true
            }
            2 -> {
                (arg as NavOptionsBuilder).launchSingleTop = true
            }
            3 -> {
                (arg as NavOptionsBuilder).launchSingleTop = true
            }
            4 -> {
                (arg as NavOptionsBuilder).launchSingleTop = true
            }
            5 -> {
                (arg as NavOptionsBuilder).launchSingleTop = true
            }
            6 -> {
                (arg as NavOptionsBuilder).launchSingleTop = true
            }
            7 -> {
                (arg as NavOptionsBuilder).launchSingleTop = true
            }
            8 -> {
                (arg as NavOptionsBuilder).launchSingleTop = true
            }
            9 -> {
                (arg as NavOptionsBuilder).launchSingleTop = true
            }
            10 -> {
                (arg as NavOptionsBuilder).launchSingleTop = true
            }
            11 -> {
                (arg as NavOptionsBuilder).launchSingleTop = true
            }
            12 -> {
                val navigate = arg as NavOptionsBuilder
                // Removing PasswordRecovery and everything above it from the back stack means Back
                // from the new destination skips the recovery screen.
                navigate.popUpTo("PasswordRecovery") { inclusive = true }
                navigate.launchSingleTop = true
            }
            13 -> {
                (arg as NavOptionsBuilder).launchSingleTop = true
            }
            14 -> {
                (arg as NavOptionsBuilder).launchSingleTop = true
            }
            // Progress indicator draw callbacks that draw nothing
            15 -> {}
            16 -> {}
            17 -> {
                val channel = arg as String
                Timber.d("subscribe to chanel = %s", channel)
                CentrifugeManager.scope.launch(Dispatchers.Main, block = SubscriberNotifier(channel))
            }
            18 -> {
                val clientId = arg as String
                // Timber.tag applies only to the next log call, so the connect message below is
                // logged under this tag.
                Timber.tag("StatusCentrifuge")
                Timber.d("Connect, clientId = $clientId")
                CentrifugeManager.clientId = clientId
                val scope = CentrifugeManager.scope
                var waitJob: Job? = null
                val statusJob = CentrifugeManager.statusJob
                // When a previous status collector is still active, a ConnectionWaiter job is
                // started and handed to the new StatusCollector before statusJob is replaced.
                if (statusJob != null && statusJob.isActive) {
                    waitJob = scope.launch(block = ConnectionWaiter(2))
                }
                CentrifugeManager.statusJob = scope.launch(block = StatusCollector(waitJob))
                // Listeners are notified only after clientId and the new statusJob are set, so
                // they see the updated connection state.
                for (listener in CentrifugeManager.connectListeners) {
                    listener.onConnect()
                }
            }
            19 -> {
                val error = arg as Throwable
                CoroutineScope(Dispatchers.IO).launch(block = InternetErrorMapper(error))
            }
            20 -> {
                val photo = arg as Photo
                // Picks the first non-null URI: with localUri null and cachedUri set, cachedUri is
                // returned even if uri is also set.
                return photo.localUri ?: photo.cachedUri ?: photo.uri
            }
            // The error is ignored
            21 -> {}
            // Returns the value unchanged
            22 -> return arg
            23 -> return VKID.failureOf(arg as Throwable)
            24 -> return AuthActivity.authFailure(arg as Throwable)
            25 -> return AuthActivity.codeFailure(arg as Throwable)
            26 -> return AuthActivity.serverFailure(arg as Throwable)
            27 -> return AuthActivity.tokenFailure(arg as Throwable)
            28 -> return AuthActivity.launchFailure(arg as Throwable)
            else -> return AuthActivity.resultFailure(arg as Throwable)
        }
        return Unit
    }
}
