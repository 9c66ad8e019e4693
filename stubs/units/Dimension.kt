// Stand-in: Compose's Dp under the invented name units.Dimension (the same value class).
package units

typealias Dimension = androidx.compose.ui.unit.Dp
