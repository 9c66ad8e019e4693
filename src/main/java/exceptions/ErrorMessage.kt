package exceptions

/**
 * A failure whose text is shown to the user as it is.
 */
class ErrorMessage(val error: String) : Exception(error)
