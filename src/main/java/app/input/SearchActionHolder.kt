package app.input

/** The action button of a search field: the click runs [onAction]. */
class SearchActionHolder(private val action: () -> Unit) {
    fun onAction() {
        action()
    }
}
