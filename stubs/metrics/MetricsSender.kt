// Stand-in (VK's tracer): the performance-metrics sender under the word-package name metrics.MetricsSender: the
// queue of samples waiting to be uploaded and the report context the upload reads.
package metrics

import reporting.ReportContext
import java.util.concurrent.ConcurrentLinkedQueue

class MetricsSender(@JvmField val reportContext: ReportContext) {
    @JvmField
    val queue = ConcurrentLinkedQueue<Sample>()
}
