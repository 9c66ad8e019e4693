// Stand-in for a minified library name: Compose UI's SemanticsPropertyReceiver under androidx.compose.ui.semantics.k:
// j(key, value) sets a semantics property (the real receiver's set).
package androidx.compose.ui.semantics

interface k : SemanticsPropertyReceiver {
    fun <T> j(key: SemanticsPropertyKey<T>, value: T) = set(key, value)
}
