package by.dorrinix.sm.core.fcm

import android.Manifest
import android.accounts.Account
import android.accounts.AccountManager
import android.app.NotificationManager
import android.os.Looper
import by.dorrinix.authentication.core.entity.UserRefreshCredentials
import by.dorrinix.sm.OnlinerApplication
import by.dorrinix.sm.core.model.AuthSessionStore
import com.huawei.hms.push.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendState
import standin.backend.StandInBackend
import java.util.Date

/**
 * Job 9: a push reaches SmFirebaseMessagingService (the manifest's Application and its Koin); it is shown only when
 * it is for the signed-in user, and a new push token goes to the pusher host.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    /** What the login leaves behind: the system account with its tokens and the user's id. */
    private fun signIn(application: OnlinerApplication, user: BackendState.User) {
        val session = StandInBackend.state.signIn(user)
        val authManager = GlobalContext.get().get<AuthSessionStore>().authManager
        authManager.saveAccount(user.email, session.refreshToken, UserRefreshCredentials(session.accessToken, Date(System.currentTimeMillis() + 3_600_000)))
        AccountManager.get(application).setUserData(Account(user.email, authManager.accountType()), "id", user.id.toString())
    }

    private fun push(userId: Long) = RemoteMessage(
        mapOf(
            "user_id" to userId.toString(),
            "event" to "service_market.task.closed",
            "alert" to """{"title": "Task closed", "description": "Leave a review"}""",
            "data" to """{"task_id": 5}""",
        )
    )

    @Test
    fun pushForTheSignedInUserIsShownAndOneForAnotherUserIsNot() {
        val application = RuntimeEnvironment.getApplication() as OnlinerApplication
        StandInBackend.start(application)
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val user = StandInBackend.state.addUser("push@example.test", "secret1")
        signIn(application, user)
        val notifications = shadowOf(application.getSystemService(NotificationManager::class.java))
        val service = Robolectric.setupService(SmFirebaseMessagingService::class.java)

        service.onMessageReceived(push(user.id + 1))
        assertEquals(0, notifications.allNotifications.size)

        service.onMessageReceived(push(user.id))
        assertEquals(1, notifications.allNotifications.size)
        assertEquals("Task closed", shadowOf(notifications.allNotifications[0]).contentTitle)

        service.onNewToken("token-1")
        val deadline = System.currentTimeMillis() + 20_000
        while (user.pushTokens.none { it["token"] == "token-1" } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(user.pushTokens.any { it["token"] == "token-1" })
    }
}
