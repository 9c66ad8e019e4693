package views

/** The cashless row's amount check: whether the typed amount was refused (the row shows it in the error colour). */
data class AmountError(val hasError: Boolean)
