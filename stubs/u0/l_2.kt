// Stand-in for a minified library name: Compose's IntSize under u0.l_2: a the size packed (width high 32 bits, height
// low 32).
package u0

class l_2(@JvmField val a: Long)
