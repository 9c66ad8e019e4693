// Stand-in: kotlin.jvm.functions.Function0 under the word package name app.action.ActionCallback.
// Java classes implement it with invoke(); Kotlin takes it wherever a () -> Any? is expected
// (for example lazy(...)).
package app.action

interface ActionCallback : () -> Any?
