// Stand-in for the Hauler drag-to-dismiss library (app.futured.hauler) under the package the app names:
// the direction in which the content was dragged out.
package app.syterio.hauler

enum class DragDirection {
    UP,
    DOWN
}
