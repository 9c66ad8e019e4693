// Stand-in: R8's merged RecyclerView attachments under the word-package name listhelpers.RecyclerAttachment; kind 0
// (the profile's horizontal rows of documents and portfolio photos) is AndroidX's LinearSnapHelper, so a flung row
// stops on an item. attachTo hands the list to the real helper, one helper an attachment, so a row bound again (the
// holder keeps its attachment) keeps its helper instead of a second one throwing "OnFlingListener already set".
package listhelpers

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

class RecyclerAttachment(@JvmField val kind: Int) {
    private val helper = LinearSnapHelper()

    fun attachTo(recyclerView: RecyclerView) {
        helper.attachToRecyclerView(recyclerView)
    }
}
