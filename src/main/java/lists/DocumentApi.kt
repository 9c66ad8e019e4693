package lists

/** Hears that a document of the profile was chosen: its address and the authorization header its download needs. */
interface DocumentApi {
    fun onDocumentReceived(url: String?, authHeader: String?)
}
