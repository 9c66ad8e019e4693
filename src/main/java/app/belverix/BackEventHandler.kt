package app.belverix

class BackEventHandler(val owner: BackDispatcher, val mode: Int) : (BackGestureEvent) -> Unit {
    override fun invoke(backEvent: BackGestureEvent) {
        when (mode) {
            // Gesture started: the topmost enabled callback becomes the current one
            0 -> {
                // Callbacks are searched from the end, so the most recently added enabled one
                // wins; null when none is enabled.
                val callback = owner.callbacks.lastOrNull { it.isEnabled }
                // A current callback left over from an earlier gesture triggers a refresh before
                // it is replaced.
                if (owner.current != null) {
                    owner.updateEnabledCallbacks()
                }
                owner.current = callback
                callback?.handleOnBackStarted(backEvent)
            }
            // Gesture progressed: reported to the current callback, else the topmost enabled one
            else -> {
                val current: BackCallback? = owner.current ?: owner.callbacks.lastOrNull { it.isEnabled }
                current?.handleOnBackProgressed(backEvent)
            }
        }
    }
}
