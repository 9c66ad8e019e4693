// Stand-in: a Gson type adapter's read and write under the minified name fd.h: j reads a value from the reader, m
// writes one to the writer.
package fd

interface h {
    fun j(reader: p_2): Any?

    fun m(writer: F5.a_2, value: Any?)
}
