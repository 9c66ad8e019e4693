// Stand-in for the Hauler drag-to-dismiss library (app.futured.hauler) under the package the app names:
// told once the content was dragged far enough to close the screen.
package app.syterio.hauler

fun interface OnDragDismissedListener {
    fun onDismissed(dragDirection: DragDirection)
}
