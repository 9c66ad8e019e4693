// Stand-in for a minified library name: a transient notice the notice manager shows or hides (the same manager as
// Material's SnackbarManager, for another kind of bar) under the invented name notice.NoticeCallback.
package notice

open class NoticeCallback(@JvmField val owner: Any?)
