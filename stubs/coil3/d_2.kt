// Stand-in for a minified library name: Coil 3's ComponentRegistry under coil3.d_2: the interceptors, mappers, keyers,
// fetcher factories and decoder factories the loader adds to its defaults (thin: newBuilder on the real registry).
package coil3

class d_2(
    val interceptors: List<Any?>,
    val mappers: List<Any?>,
    val keyers: List<Any?>,
    val fetcherFactories: List<Any?>,
    val decoderFactories: List<Any?>,
)
