/*
 * Handles the chat screen's activity result and window insets: each insets pass pads the toolbar
 * and content and stores the bottom bar inset, which the snackbar for an OK result then reads.
 */
package by.dorrinix.sm.feature.chat

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import by.dorrinix.sm.R
import app.util3.CommonUtils

class ChatActivityListener(
	val activity: ChatActivity
) : ActivityResultCallback<ActivityResult>,
    OnApplyWindowInsetsListener {

	override fun onActivityResult(result: ActivityResult) {
		if (result.resultCode == Activity.RESULT_OK) {
			CommonUtils.showSnackbarRes(activity, R.string.photo_upload_queued, activity.bottomInset, 2)
		}
	}

	override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
		val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
		activity.bottomInset = systemBars.bottom
		val keyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
		val keyboardBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
		activity.toolbar.setPadding(0, systemBars.top, 0, 0)
		// With the keyboard shown, its inset replaces the bar inset; for example, a keyboard at
		// 800 and bars at 48 give bottom padding 800.
		activity.content.setPadding(0, 0, 0, if (keyboardVisible) keyboardBottom else systemBars.bottom)
		activity.content.setClipToPadding(false)
		// Returning CONSUMED stops these insets from being dispatched to child views.
		return WindowInsetsCompat.CONSUMED
	}
}
