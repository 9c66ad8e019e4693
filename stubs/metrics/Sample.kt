// Stand-in (VK's tracer): one performance sample under the word-package name metrics.Sample.
package metrics

class Sample(
    @JvmField val timeUnixNano: Long,
    @JvmField val name: String,
    @JvmField val value: Double,
    @JvmField val unit: String,
    @JvmField val attributes: Map<String, Any>,
)
