// Stand-in: androidx.core's Insets under the word name insets.EdgeInsets (the same class).
package insets

typealias EdgeInsets = androidx.core.graphics.Insets
