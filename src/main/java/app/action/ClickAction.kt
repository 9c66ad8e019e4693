package app.action

/** An action run on a click. */
fun interface ClickAction {
    fun invoke()
}
