// Stand-in for a minified library name: a Material 3 state value under androidx.compose.material3.L1_2 (the sheet's
// and the snackbar's current value); the concrete values implement it.
package androidx.compose.material3

interface L1_2
