package formatting

import java.util.Locale

/** The locale the app formats numbers and dates in. */
object Locales {
    @JvmField
    val DEFAULT: Locale = Locale("ru")
}
