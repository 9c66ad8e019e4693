// Stand-in for a minified library name: Compose's autofill ContentType (the autofill hints of a field) under the
// name androidx.compose.ui.autofill.o_2. Compose 1.7.6 has no such type; AndroidContentType is its one kind.
package androidx.compose.ui.autofill

interface o_2
