// Stand-in: Compose's ComposableLambdaImpl under the word-package name lambdas.KeyedLambda (a type alias of R.f_2:
// key, block, tracked).
package lambdas

typealias KeyedLambda = R.f_2
