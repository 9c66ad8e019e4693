// Stand-in: Compose's ComposableLambdaImpl under the word-package name composelambda.LambdaHolder (a type alias of
// R.f_2: key, block, tracked).
package composelambda

typealias LambdaHolder = R.f_2
