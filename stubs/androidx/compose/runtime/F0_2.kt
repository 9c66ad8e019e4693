// Stand-in for a minified library name: Compose runtime's RememberObserverHolder under androidx.compose.runtime.F0_2:
// a slot value wrapping the remembered object a.
package androidx.compose.runtime

class F0_2(@JvmField var a: Any?)
