package y2

/** The message a screen shows in its snackbar (a string resource or a text), under the name R8 gave it. */
typealias d_2 = app.error.ErrorMessage
