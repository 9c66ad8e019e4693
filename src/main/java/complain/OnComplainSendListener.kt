package complain

/** Receives the complaint text the user sends from the complaint list (a chosen reason or the typed text). */
interface OnComplainSendListener {
    fun sendComplain(complainText: String?)
}
