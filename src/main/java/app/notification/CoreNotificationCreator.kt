/*
 * Builds and posts system notifications for push messages. createHandler turns the event type
 * string of a push into a NotificationHandler, or into null for unknown types. buildNotification
 * reads that handler's registry, body and intent to fill a NotificationCompat.Builder, and it
 * stamps an ID taken from a counter shared by every instance. showNotification must get a builder
 * from buildNotification, because it reads that ID back to replace any earlier notification with
 * the same ID.
 */
package app.notification

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import by.dorrinix.sm.OnlinerApplication
import by.dorrinix.sm.R
import by.dorrinix.sm.core.fcm.entity.TaskProposal
import com.squareup.moshi.Moshi
import injection.RegistryHolder
import logging.Logger
import notification.ExpiredIntentFactory
import notification.NotificationChannels
import notification.OrderIntentFactory
import notification.ProposalIntentFactory
import notification.PushIntentFactory
import push.NotificationHandler

class CoreNotificationCreator(
  private val application: OnlinerApplication
) {

  private val notificationHelper = NotificationManagerCompat.from(application)
  private val channelProvider = NotificationChannels(application)

  /**
   * Inside with(message), registry, alertAdapter, body() and createIntent resolve on the handler.
   * The application parameter hides the constructor property.
   */
  fun buildNotification(
    application: OnlinerApplication,
    message: NotificationHandler,
  ): NotificationCompat.Builder = with(message) {
    val largeIcon: Bitmap? =
      BitmapFactory.decodeResource(application.resources, R.drawable.ic_icon_onliner)

    val builder = NotificationCompat.Builder(application, channelProvider.channelInit.value)

    builder.setSmallIcon(R.drawable.ic_icon_onliner)

    builder.setLargeIcon(largeIcon)

    builder.setAutoCancel(true)
    // -1 is Notification.DEFAULT_ALL, with every bit set, so the default sound, vibration and
    // lights are all turned on.
    builder.setDefaults(-1)

    // The title is the title field of the JSON held under "alert". A missing key or a null title
    // gives an empty string, and the app name is used instead.
    var title = registry.values.takeIf {
      it.containsKey("alert")
    }?.let {
      val valueString = it["alert"] as String? ?: ""
      alertAdapter.fromJson(valueString)?.title
    }.orEmpty()

    if (title.isEmpty()) title = application.getString(R.string.app_name)

    builder.setContentTitle(title)
    builder.setContentText(body())
    builder.setStyle(
      NotificationCompat.BigTextStyle()
        .bigText(body())
    )
    // Without an intent, a tap only dismisses the notification through auto-cancel.
    createIntent(
      application
    )?.let {
      builder.setContentIntent(it)
    }

    // This is a post-increment: the first notification gets ID 0, the next gets 1, and so on. The
    // counter lives in the companion, so it is shared by all instances and starts again at 0 with
    // each new process.
    builder.extras.putInt(ID_KEY, notificationCounter++)

    builder
  }

  fun createHandler(string: String, registryHolder: RegistryHolder, moshi: Moshi): NotificationHandler? {
    return when (string) {
      "service_market.filter.task.created" -> {
        PushIntentFactory(registryHolder, moshi, 0)
      }

      "service_market.task.offered" -> {
        PushIntentFactory(registryHolder, moshi, 5)
      }

      "service_market.task.expired" -> {
        ExpiredIntentFactory(registryHolder, moshi)
      }

      "service_market.proposal.created" -> {
        // Only this branch also parses the "data" entry into a TaskProposal. When the key is
        // absent, proposal stays null.
        ProposalIntentFactory(
          registryHolder,
          moshi
        ).apply {
          val proposalAdapter = moshi.adapter(TaskProposal::class.java)

          val proposalData = registryHolder.values.takeIf { it.containsKey("data") }?.let {
            it["data"] as String? ?: ""
          } as? String

          proposal = proposalData?.let {
            Logger.log(it)

            proposalAdapter.fromJson(it)
          }
        }
      }

      "service_market.proposal_comment.created" -> {
        PushIntentFactory(registryHolder, moshi, 2)
      }

      "service_market.account.replenished" -> {
        OrderIntentFactory(registryHolder, moshi, 0)
      }

      "service_market.proposal.accepted" -> {
        PushIntentFactory(registryHolder, moshi, 1)
      }

      "service_market.task.closed" -> {
        PushIntentFactory(registryHolder, moshi, 4)
      }

      "service_market.order.completed" -> {
        OrderIntentFactory(registryHolder, moshi, 1)
      }

      "service_market.order.failed" -> {
        OrderIntentFactory(registryHolder, moshi, 2)
      }

      "service_market.proposals.returned" -> {
        OrderIntentFactory(registryHolder, moshi, 3)
      }

      "service_market.review.created" -> {
        PushIntentFactory(registryHolder, moshi, 3)
      }

      else -> null
    }
  }

  fun showNotification(builder: NotificationCompat.Builder) {
    // Cancelling first replaces a notification that has the same ID. The new one is posted only if
    // POST_NOTIFICATIONS is granted.
    withNotificationId(builder) { notificationId ->
      notificationHelper.cancel(notificationId)

      if (ContextCompat.checkSelfPermission(
          application,
          Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
      ) {
        notificationHelper.notify(notificationId, builder.build())
      }
    }
  }

  private fun withNotificationId(builder: NotificationCompat.Builder, block: (Int) -> Unit) {
    val bundle = builder.extras
    // The value 1 is used only for builders that lack the extra. buildNotification always sets it.
    val notificationId = if (bundle.containsKey(ID_KEY)) bundle.getInt(ID_KEY) else 1
    block(notificationId)
  }

  companion object {
    @JvmField
    var notificationCounter = 0
  }
}

/**
 * This key stores the notification ID inside the builder's extras.
 */
private const val ID_KEY = "CoreNotificationCreator.IdKey"
