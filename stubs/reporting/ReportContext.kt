// Stand-in (VK's tracer): what an upload of the tracer needs, under the word-package name reporting.ReportContext:
// the tracer (ru.ok.tracer.lite.f_2), the app's version and package, the uploader (ru.ok.tracer.lite.upload.b_2) and
// the listener told each answer (logging.ResponseListener).
package reporting

class ReportContext(
    @JvmField val tracer: Any,
    @JvmField val versionName: Any?,
    @JvmField val versionCode: Long,
    @JvmField val packageName: Any?,
    @JvmField val uploader: Any,
    @JvmField val responseListener: Any,
)
