// Stand-in for a minified library name: Material 3's Shapes under androidx.compose.material3.z1_2, a thin wrapper.
package androidx.compose.material3

class z1_2(@JvmField val shapes: Shapes = Shapes())
