// Stand-in for a minified library name: a one-method library interface giving an optional label, under the invented
// name parcel.ParcelLeaf.
package parcel

interface ParcelLeaf {
    fun label(): String?
}
