// Stand-in: Compose's Dp under the word-package name units.Dp (the same class).
package units

typealias Dp = androidx.compose.ui.unit.Dp
