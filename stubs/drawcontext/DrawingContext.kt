// Stand-in: Compose's DrawContext under the word-package name drawcontext.DrawingContext: canvas() is the canvas the
// draw scope draws on.
package drawcontext

interface DrawingContext {
    fun canvas(): androidx.compose.ui.graphics.Canvas
}
