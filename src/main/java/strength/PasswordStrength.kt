package strength

import by.dorrinix.authentication.R

/**
 * How strong a typed password is, for the bar and the hint under the password field: the bar's filled part
 * ([progress]), its colour and the hint's title (resource ids).
 */
enum class PasswordStrength(val progress: Float, val colorRes: Int, val titleRes: Int) {
    WEAK(0.33f, R.color.password_strength_weak, R.string.password_strength_weak),
    MEDIUM(0.66f, R.color.password_strength_medium, R.string.password_strength_medium),
    STRONG(1f, R.color.password_strength_strong, R.string.password_strength_strong);

    companion object {
        /**
         * Shorter than 8 characters is weak; otherwise each kind of character used (lower case, upper case, digits,
         * others) counts: one kind is weak, two medium, three or more strong.
         */
        fun of(password: String): PasswordStrength {
            if (password.length < 8) return WEAK
            val kinds = listOf<(Char) -> Boolean>(Char::isLowerCase, Char::isUpperCase, Char::isDigit, { c: Char -> !c.isLetterOrDigit() })
                .count { test -> password.any(test) }
            return when {
                kinds >= 3 -> STRONG
                kinds == 2 -> MEDIUM
                else -> WEAK
            }
        }
    }
}
