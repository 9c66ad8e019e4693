// Stand-in: app lambdas R8 merged into a class it placed in Compose Material's package, under the minified name
// androidx.compose.material.m0_2 (kind picks the lambda, target is what it acts on). Kind 11, the only one the tree
// names, is a state observer TwoFactorAuthActivity makes and never calls: no body of it is known.
package androidx.compose.material

class m0_2(val target: Any?, val kind: Int)
