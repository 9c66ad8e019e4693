// Stand-in: app lambdas that R8 merged into one class under the minified name C2.a_2 (kind picks the lambda).
// Kind 3 is the body of AuthSheetKt's composable singleton (sheetContentLambda), which nothing in the tree reads
// and whose body the tree does not hold; no kind is known to run, so a call names the kind it was given.
package C2

class a_2(private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, changed: Any?) {
        throw IllegalArgumentException("C2.a_2 kind $kind has no body in the tree")
    }
}
