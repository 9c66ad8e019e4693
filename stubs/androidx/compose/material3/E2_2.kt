// Stand-in for a minified library name: Material 3's bottom-sheet state under androidx.compose.material3.E2_2; the
// concrete states implement it.
package androidx.compose.material3

interface E2_2
