// Stand-in: R8's merged RecyclerView attachments under the word-package name listhelpers.RecyclerAttachment; kind 0
// (the profile's horizontal rows of documents and portfolio photos) is AndroidX's LinearSnapHelper, so a flung row
// stops on an item. attachTo hands the list to the real helper.
package listhelpers

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

class RecyclerAttachment(@JvmField val kind: Int) {
    fun attachTo(recyclerView: RecyclerView) {
        LinearSnapHelper().attachToRecyclerView(recyclerView)
    }
}
