// Stand-in for a minified library name: the lifecycle library's CreationExtras.Empty under the invented name
// extras.EmptyExtras.
package extras

object EmptyExtras {
    @JvmField
    val INSTANCE: androidx.lifecycle.viewmodel.CreationExtras = androidx.lifecycle.viewmodel.CreationExtras.Empty
}
