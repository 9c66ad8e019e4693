// Stand-in: Play services measurement's log argument wrapper under the word name app.delegate.DiagnosticsLog:
// safeAppId(appId) the app id as a log line shows it.
package app.delegate

object DiagnosticsLog {
    @JvmStatic
    fun safeAppId(appId: String?): Any? = appId
}
