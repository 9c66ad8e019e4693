// Stand-in (Facebook SDK): ProfileManager under the minified name d7.i_2: f.r() is the instance, a(profile, save) sets
// the current profile (null clears it).
package d7

class i_2 private constructor() {
    fun a(profile: Any?, save: Boolean) {
        com.facebook.login.FacebookSession.profile = profile
    }

    object Manager {
        private val instance = i_2()

        fun r(): i_2 = instance
    }

    companion object {
        @JvmField
        val f: Manager = Manager
    }
}
