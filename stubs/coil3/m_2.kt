// Stand-in for a minified library name: the lazy initializers of Coil 3's ImageLoader builder under coil3.m_2: kind 0
// the memory cache (none is configured here, Coil makes its default), any other kind the event listener factory
// (none).
package coil3

class m_2(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = null
}
