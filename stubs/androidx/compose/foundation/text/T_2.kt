// Stand-in for a library class Compose keeps internal: the legacy text field's HandleState under the minified name
// androidx.compose.foundation.text.T_2 (no handle, the selection's handles, the cursor's handle).
package androidx.compose.foundation.text

enum class T_2 { None, Selection, Cursor }
