package app.controls

/**
 * Which way DraggableLayout's content is being dragged out: down from the top, or up from the bottom.
 */
enum class DragDirection {
    FROM_TOP_TO_BOTTOM,
    FROM_BOTTOM_TO_TOP,
}
