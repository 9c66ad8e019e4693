// Stand-in: Koin's default scope source under the minified name lifecycle.ScopeDefaults: none, so the scope's
// source is the component itself.
package lifecycle

object ScopeDefaults {
    @JvmField
    val source: Any? = null
}
