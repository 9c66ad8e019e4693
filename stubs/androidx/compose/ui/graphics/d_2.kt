// Stand-in for a minified library name: Compose UI's AndroidCanvas helpers under androidx.compose.ui.graphics.d_2:
// a(canvas) is the platform canvas a Compose canvas draws on.
package androidx.compose.ui.graphics

object d_2 {
    @JvmStatic
    fun a(canvas: Canvas): android.graphics.Canvas = canvas.nativeCanvas
}
