/*
 * Wraps an InputConnection in one of two modes chosen by the constructor. Mode 0 handles the
 * compat commit-content private command: it turns the Bundle extras into a CommitContentCallback
 * call and reports the outcome through the bundled ResultReceiver. Mode 1 serves a PriceEditText:
 * it turns a one-character backspace into DEL key events, so deleting a space separator also
 * removes the character before it. Calls the current mode does not handle go to the wrapped
 * connection.
 */
package ui.input

import android.content.ClipDescription
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import by.dorrinix.sm.ui.widget.PriceEditText
import compat.CompatInputConnection
import inputcontent.CommitContentCallback
import app.tagged.TaggedHolder

class PriceInputConnection : InputConnectionWrapper {

    /**
     * Holds a CommitContentCallback in mode 0 and a PriceEditText in mode 1; each method casts it
     * according to mode.
     */
    private val target: Any
    /**
     * Either 0 or 1, fixed by the constructor used.
     */
    private val mode: Int

    constructor(target: InputConnection, callback: CommitContentCallback) : super(
        target,
        false
    ) {
        mode = 0
        this.target = callback
    }

    /**
     * Wraps the compat connection with mutable set to true.
     */
    constructor(target: PriceEditText, compatWrapping: CompatInputConnection) : super(compatWrapping, true) {
        mode = 1
        this.target = target
    }

    override fun performPrivateCommand(action: String?, data: Bundle?): Boolean {
        return when (mode) {
            0 -> {
                val callback = target as CommitContentCallback
                // A command without data is passed on untouched.
                if (data == null) {
                    super.performPrivateCommand(action, data)
                } else if (TextUtils.equals(
                        "androidx.core.view.inputmethod.InputConnectionCompat.COMMIT_CONTENT",
                        action
                    ) || TextUtils.equals(
                        "android.support.v13.view.inputmethod.InputConnectionCompat.COMMIT_CONTENT",
                        action
                    )
                ) {
                    // The support-library action uses the support key names for every extra, and
                    // the androidx action uses the androidx names.
                    val isBeforeApi25 = TextUtils.equals(
                        "android.support.v13.view.inputmethod.InputConnectionCompat.COMMIT_CONTENT",
                        action
                    )
                    var resultReceiver: ResultReceiver? = null
                    val result = try {
                        resultReceiver =
                            data.getParcelable<ResultReceiver?>(if (isBeforeApi25) "android.support.v13.view.inputmethod.InputConnectionCompat.CONTENT_RESULT_RECEIVER" else "androidx.core.view.inputmethod.InputConnectionCompat.CONTENT_RESULT_RECEIVER")
                        val contentUri =
                            data.getParcelable<Uri?>(if (isBeforeApi25) "android.support.v13.view.inputmethod.InputConnectionCompat.CONTENT_URI" else "androidx.core.view.inputmethod.InputConnectionCompat.CONTENT_URI")
                        val description =
                            data.getParcelable<ClipDescription?>(if (isBeforeApi25) "android.support.v13.view.inputmethod.InputConnectionCompat.CONTENT_DESCRIPTION" else "androidx.core.view.inputmethod.InputConnectionCompat.CONTENT_DESCRIPTION")
                        val linkUri =
                            data.getParcelable<Uri?>(if (isBeforeApi25) "android.support.v13.view.inputmethod.InputConnectionCompat.CONTENT_LINK_URI" else "androidx.core.view.inputmethod.InputConnectionCompat.CONTENT_LINK_URI")
                        val flags =
                            data.getInt(if (isBeforeApi25) "android.support.v13.view.inputmethod.InputConnectionCompat.CONTENT_FLAGS" else "androidx.core.view.inputmethod.InputConnectionCompat.CONTENT_FLAGS")
                        val opts =
                            data.getParcelable<Bundle?>(if (isBeforeApi25) "android.support.v13.view.inputmethod.InputConnectionCompat.CONTENT_OPTS" else "androidx.core.view.inputmethod.InputConnectionCompat.CONTENT_OPTS")
                        // A missing URI or description yields false without calling the callback.
                        contentUri != null && description != null &&
                                callback.onCommitContent(
                                    TaggedHolder(
                                        contentUri,
                                        description,
                                        linkUri
                                    ), flags, opts
                                )
                    } catch (throwable: Throwable) {
                        // The sender gets a 0 result before the throwable propagates, so it is not
                        // left without an answer.
                        resultReceiver?.send(0, null as Bundle?)
                        throw throwable
                    }
                    // Reports 1 when the callback accepted the content and 0 otherwise.
                    resultReceiver?.send(
                        if (result) 1 else 0,
                        null as Bundle?
                    )
                    // Declined content is still offered to the wrapped connection.
                    if (result) {
                        true
                    } else {
                        super.performPrivateCommand(action, data)
                    }
                } else {
                    super.performPrivateCommand(action, data)
                }
            }
            else -> super.performPrivateCommand(action, data)
        }
    }

    override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
        return when (mode) {
            1 -> {
                // Only a single-character backspace becomes a DEL press, so sendKeyEvent's
                // separator handling applies; the key-up is sent only if the key-down returned
                // true.
                if (beforeLength == 1 && afterLength == 0) {
                    sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) &&
                            sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))

                } else super.deleteSurroundingText(beforeLength, afterLength)
            }
            else -> super.deleteSurroundingText(beforeLength, afterLength)
        }
    }

    override fun sendKeyEvent(event: KeyEvent): Boolean {
        return when (mode) {
            1 -> {
                val target = target as PriceEditText
                // Applies only to a DEL press with the cursor past the start and a space right
                // before the cursor.
                if (event.action == KeyEvent.ACTION_DOWN &&
                    event.keyCode == KeyEvent.KEYCODE_DEL &&
                    target.selectionStart > 0 &&
                    target.text.toString()[target.selectionStart - 1].toString() == " "
                ) {
                    // Deleting a separator space also removes the character before it
                    val builder = StringBuilder(target.text.toString())
                    // The second index is computed before the selection changes. Example: "12 345"
                    // with the cursor at 3 loses index 2 to give "12345", then index 1 to give
                    // "1345".
                    builder.deleteCharAt(target.selectionStart - 1)
                        .deleteCharAt(target.selectionStart - 2)

                    // In the example above the cursor lands at 1, just before the remaining "345".
                    val cursor = target.selectionStart - 2
                    target.setText(builder.toString())
                    // The cursor is clamped to the range 0 to the new text length.
                    target.setSelection(cursor.coerceIn(0, target.length()))
                    // The event counts as handled, so the wrapped connection never receives it.
                    true
                } else {
                    super.sendKeyEvent(event)
                }
            }
            else -> super.sendKeyEvent(event)
        }
    }
}
