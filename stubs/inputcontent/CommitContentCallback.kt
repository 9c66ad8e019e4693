// Stand-in: androidx.core's InputConnectionCompat.OnCommitContentListener under the word name
// inputcontent.CommitContentCallback: told of content (an image, a sticker) the keyboard commits. The content's
// uri, description and link arrive in the app's holder for InputContentInfoCompat (app.tagged.TaggedHolder).
package inputcontent

import android.os.Bundle

fun interface CommitContentCallback {
    fun onCommitContent(inputContentInfo: Any, flags: Int, opts: Bundle?): Boolean
}
