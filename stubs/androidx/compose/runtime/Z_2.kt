// Stand-in: Compose's MovableContent (internal API there) under the minified name androidx.compose.runtime.Z_2: the
// key of a movable content's entries; [content] is the content it holds.
package androidx.compose.runtime

open class Z_2(@JvmField val content: Any?)
