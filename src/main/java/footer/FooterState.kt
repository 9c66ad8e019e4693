package footer

/**
 * What the footer of a paged list shows: an error (with its message, or the default text when none)
 * or, without an error, the progress of the next page.
 */
data class FooterState(val hasError: Boolean, val message: String?)
