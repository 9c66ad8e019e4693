package validation

/** The auth forms' check of a typed password: 8 to 64 characters (the length the forms' messages ask for). */
object InputValidation {
    fun validate(text: String): Boolean = text.length in 8..64
}
