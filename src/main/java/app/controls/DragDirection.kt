package app.controls

/** Which way the draggable layout's content was dragged. */
enum class DragDirection {
    FROM_TOP_TO_BOTTOM,
    FROM_BOTTOM_TO_TOP,
}
