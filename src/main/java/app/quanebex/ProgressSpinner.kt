package app.quanebex

/**
 * The state of a progress spinner's arc: where it starts and ends (as fractions of a turn), its
 * rotation, its colours and whether the arrow head is drawn. The starting values are the ones the
 * current cycle runs from.
 */
class SpinnerState(
    var colors: IntArray,
) {
    var startTrim = 0f
    var endTrim = 0f
    var rotation = 0f
    var startingStartTrim = 0f
    var startingEndTrim = 0f
    var startingRotation = 0f
    var colorIndex = 0
        private set
    var showArrow = false

    fun setColorIndex(index: Int) {
        colorIndex = index
    }
}

/**
 * A progress spinner driven by an animator: each cycle the arc's head runs ahead during the first
 * half and its tail catches up during the second, the whole arc turning a little; [rotationCount]
 * counts the finished cycles, and [finishing] asks for one last cycle before it stops.
 */
class ProgressSpinner {
    var rotationCount = 0f
    var finishing = false

    /** Moves [state] to [interpolatedTime] (0 to 1) of the current cycle. */
    fun applyTransformation(interpolatedTime: Float, state: SpinnerState, lastFrame: Boolean) {
        val head = if (interpolatedTime < 0.5f) interpolatedTime * 2f else 1f
        val tail = if (interpolatedTime < 0.5f) 0f else (interpolatedTime - 0.5f) * 2f
        state.endTrim = state.startingEndTrim + MAX_ARC * head
        state.startTrim = state.startingStartTrim + MAX_ARC * tail
        state.rotation = state.startingRotation + CYCLE_ROTATION * interpolatedTime
        if (lastFrame) {
            // The arc is whole turns behind where it started, so the next cycle starts from the same place.
            state.startTrim %= 1f
            state.endTrim %= 1f
            state.rotation %= 1f
        }
    }

    private companion object {
        /** The longest arc, as a fraction of a turn. */
        const val MAX_ARC = 0.8f

        /** How far the whole arc turns in one cycle, as a fraction of a turn. */
        const val CYCLE_ROTATION = 0.25f
    }
}
