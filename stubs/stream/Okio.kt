// Stand-in for minified library names: okio's types under the invented package stream (R8 renamed them): Buffer,
// BufferedSink, Sink, Path (FilePath) and the sink that drops everything (BlackholeSink).
package stream

typealias Buffer = okio.Buffer

typealias BufferedSink = okio.BufferedSink

typealias Sink = okio.Sink

typealias FilePath = okio.Path

/** okio's blackhole sink: every write is dropped. */
class BlackholeSink : okio.Sink {
    override fun write(source: okio.Buffer, byteCount: Long) {
        source.skip(byteCount)
    }

    override fun flush() {}

    override fun timeout(): okio.Timeout = okio.Timeout.NONE

    override fun close() {}
}
