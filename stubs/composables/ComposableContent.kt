// Stand-in helper type: a composable lambda as the compiled code holds it (Compose's ComposableLambdaImpl, here R.f_2),
// the content a decompiled composable takes.
package composables

typealias ComposableContent = R.f_2
