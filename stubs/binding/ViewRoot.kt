// Stand-in: androidx.viewbinding.ViewBinding under the invented name binding.ViewRoot (a layout binding
// with getRoot). The real interface under this name, so a binding that implements it is a ViewBinding.
package binding

typealias ViewRoot = androidx.viewbinding.ViewBinding
