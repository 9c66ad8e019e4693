// Stand-in: Compose's DpOffset under the invented name units.DimensionOffset: x and y packed into one Long (x in the
// high 32 bits, y in the low ones), as the R8-merged converter of app.di.SwitchLambda unpacks it. The real class keeps
// its packed value internal, so this holds it itself.
package units

class DimensionOffset(val packedValue: Long)
