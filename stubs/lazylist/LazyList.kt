// Stand-in: Compose foundation's lazy-list interval content and item scope under the word-package name lazylist (small
// working classes: the real ones are internal).
package lazylist

open class ListIntervalContent(val itemCount: Int = 0)

open class ListItemScope
