// Stand-in: Play services Tasks' failure listener under the word name listeners.OnSuccessListener (the merged class
// app.support.RankBitSet implements it): onError(error) hears the task's failure.
package listeners

interface OnSuccessListener {
    fun onError(error: Exception)
}
