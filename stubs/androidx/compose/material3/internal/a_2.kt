// Stand-in: composable lambdas of the app R8 merged into one class under the minified name
// androidx.compose.material3.internal.a_2 (kind picks the lambda). Kind 3 is the SMS screen's unread composable
// singleton (ComposableLambda5); no kind's body is in the tree, so a call names the kind it was given.
package androidx.compose.material3.internal

class a_2(private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, changed: Any?) {
        throw IllegalArgumentException("material3.internal.a_2 kind $kind has no body in the tree")
    }
}
