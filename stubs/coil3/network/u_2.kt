// Stand-in for a minified library name: Coil's NetworkResponse (code a, request and response times b and c,
// headers d, body e, the delegate response f) under its minified name u_2.
package coil3.network

class u_2(
    @JvmField val a: Int,
    @JvmField val b: Long,
    @JvmField val c: Long,
    @JvmField val d: s_2,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
)
