// Stand-in for a minified library name: a static hook of Moxy (moxy.a_2) that an R8-merged OnDestroyListener calls
// when its presenter is destroyed; a() releases the presenters' facade state the listener held (none is held in
// this build, so it only reads the facade).
package moxy

object a_2 {
    @JvmStatic
    fun a() {
        MvpFacade.getInstance()
    }
}
