// Stand-in for a minified library name: AndroidX's ViewBinding interface under the invented name
// viewbinding.ViewBinding.
package viewbinding

typealias ViewBinding = androidx.viewbinding.ViewBinding
