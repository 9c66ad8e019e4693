package complain

/** Told the complaint's free text as the user types it in the complaint list. */
interface ComplainTextChangeListener {
    fun onComplainTextChanged(complain: String)
}
