package by.dorrinix.sm.core.fcm

import by.dorrinix.sm.idleUntil
import by.dorrinix.sm.signIn
import android.Manifest
import android.app.NotificationManager
import by.dorrinix.sm.OnlinerApplication
import com.huawei.hms.push.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInBackend

/**
 * Job 9: a push reaches SmFirebaseMessagingService (the manifest's Application and its Koin); it is shown only when
 * it is for the signed-in user, and a new push token goes to the pusher host.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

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
        signIn(user)
        val notifications = shadowOf(application.getSystemService(NotificationManager::class.java))
        val service = Robolectric.setupService(SmFirebaseMessagingService::class.java)

        service.onMessageReceived(push(user.id + 1))
        assertEquals(0, notifications.allNotifications.size)

        service.onMessageReceived(push(user.id))
        assertEquals(1, notifications.allNotifications.size)
        assertEquals("Task closed", shadowOf(notifications.allNotifications[0]).contentTitle)

        service.onNewToken("token-1")
        assertTrue(idleUntil(20_000) { user.pushTokens.any { it["token"] == "token-1" } })
    }
}
