package by.dorrinix.sm.core.fcm

import by.dorrinix.sm.idleUntil
import by.dorrinix.sm.signIn
import android.Manifest
import android.app.NotificationManager
import android.content.pm.PackageManager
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
 * A push reaches SmFirebaseMessagingService (the manifest's Application and its Koin); it is shown only when
 * it is for the signed-in user (the manifest asks for the permission to post it) and opens its screen; a new push token
 * goes to the pusher host.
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
        // The manifest asks for the permission (target SDK 33 and up), so the user can grant it when the app asks.
        val requested = application.packageManager.getPackageInfo(application.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in requested.orEmpty())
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
        // A tap opens the closed task.
        val opens = shadowOf(notifications.allNotifications[0].contentIntent).savedIntents.last()
        assertEquals("by.dorrinix.sm.feature.task.TaskActivity", opens.component?.className)
        assertEquals(5L, opens.getLongExtra("KEY_TASK_ID", -1))

        service.onNewToken("token-1")
        assertTrue(idleUntil(20_000) { user.pushTokens.any { it["token"] == "token-1" } })
    }
}
