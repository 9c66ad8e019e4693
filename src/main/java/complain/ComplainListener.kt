package complain

/**
 * The complaint screen's side of the complaint list: the text the list sends (a chosen reason or the typed text)
 * arrives in [onComplainSend].
 */
interface ComplainListener : OnComplainSendListener {
    fun onComplainSend(complain: String?)

    override fun sendComplain(complainText: String?) = onComplainSend(complainText)
}
