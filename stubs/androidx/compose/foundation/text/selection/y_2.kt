// Stand-in: a text selection's context-menu state under the minified name
// androidx.compose.foundation.text.selection.y_2; ComposeCallbacks kind 2 only hands it on.
package androidx.compose.foundation.text.selection

interface y_2
