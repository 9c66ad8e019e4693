// Stand-in: androidx.viewbinding.ViewBinding under the invented name binding.RootViewHolder (a holder with getRoot),
// as binding.ViewRoot.
package binding

typealias RootViewHolder = androidx.viewbinding.ViewBinding
