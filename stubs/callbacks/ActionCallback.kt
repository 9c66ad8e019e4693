// Stand-in for a minified library name: Kotlin's function type () -> R (kotlin.jvm.functions.Function0) under
// the word package name callbacks.ActionCallback; Java classes implement its invoke().
package callbacks

interface ActionCallback : () -> Any?
