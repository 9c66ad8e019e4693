// Stand-in: AndroidX ContextCompat.registerReceiver under the word name compat.registerReceiverCompat; the
// receivers registered this way hear system broadcasts (the download manager's), so they are exported.
package compat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat

fun Context.registerReceiverCompat(receiver: BroadcastReceiver, filter: IntentFilter): Intent? =
    ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_EXPORTED)
