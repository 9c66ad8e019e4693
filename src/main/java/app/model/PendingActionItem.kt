package app.model

import android.app.PendingIntent

/**
 * An action of a notification as it is parcelled: its type, its title, the intent it fires and a
 * description (the parcel creator's kind 20).
 */
data class PendingActionItem(
    val type: Int,
    val title: Int,
    val intent: PendingIntent?,
    val description: String?,
)
