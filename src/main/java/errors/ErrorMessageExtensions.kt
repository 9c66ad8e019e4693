package errors

import app.error.ErrorMessage
import app.error.ErrorMessages

/** The message a screen shows for this failure (app.error.ErrorMessages' mapping). */
fun Throwable.toErrorMessage(): ErrorMessage = ErrorMessages.toErrorMessage(this)
