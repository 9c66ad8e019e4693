// Stand-in for a minified library name: a class R8 placed in Compose's text-input package under the name r_2; as
// Crashlytics uses it, a holder of the crash controller (c) the startup task reads.
package androidx.compose.foundation.text.input.internal

open class r_2(@JvmField val c: Any?)
