// Stand-in for a minified library name: a class R8 merged from small library value holders of three values; kind 11
// is the Firebase transport's factory (context, transformer, component), kind 16 the content info of a drag or paste
// before API 25 (uri, description, link).
package holders

class TaggedTriple(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val kind: Int)
