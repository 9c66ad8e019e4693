package screen

/**
 * A part of the create-task screen that the host keeps informed: the screen name it reports, and the bottom
 * inset (navigation bar) the host measured, which a step may use to keep its last row above it.
 */
interface ScreenAware {
    fun trackScreen(event: String)

    fun onBottomInsetChanged(bottomInset: Int) {}
}
