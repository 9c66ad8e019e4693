// Stand-in (Firebase is not served here): Remote Config's ConfigCacheClient under the minified name ga.d_2: the
// container it holds (active, defaults or fetched); d() gives it, or null when none was stored.
package ga

class d_2 {
    @Volatile
    private var container: e_2? = null

    fun d(): e_2? = container

    fun put(container: e_2?) {
        this.container = container
    }
}
