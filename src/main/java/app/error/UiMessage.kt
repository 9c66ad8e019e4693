package app.error

/** A message a snackbar shows: its text, or else the string resource of its text. */
data class UiMessage(val text: String? = null, val textRes: Int? = null)
