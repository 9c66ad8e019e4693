// Stand-in: RecyclerView.OnScrollListener under the name app.support.ScrollListener extends (the base of the list's
// scroll listeners: the extended button's collapse, the fast scroller, the buy-responds sheet).
package app.support

typealias BaseScrollListener = androidx.recyclerview.widget.RecyclerView.OnScrollListener
