// Stand-in: R8's merged parameter check (Kotlin's Intrinsics.checkNotNullParameter) under the invented name
// scopes.ScopeSupport: a definition's scope must not be null.
package scopes

object ScopeSupport {
    fun resolve(scope: Any?) {
        if (scope == null) throw NullPointerException("Parameter specified as non-null is null: scope")
    }
}
