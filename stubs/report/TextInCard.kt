// Stand-in for a sign-in SDK (Facebook): its error-report record under the invented name report.TextInCard, made from
// an error message when the SDK's error-report feature answers (CreateFilterCallback's onCompleted). It holds the
// message, when it was made (details, seconds) and the file name it is kept under; toString is the report as JSON.
package report

import org.json.JSONObject

class TextInCard(val message: String?) {
    val details: Long? = System.currentTimeMillis() / 1000

    val name: String = "error_log_$details.json"

    override fun toString(): String = JSONObject().put("error_message", message).put("timestamp", details).toString()
}
