// Stand-in: Compose's Density under the word-package name unit.ScreenDensity (an interface over the real one, so the
// Java draw scope can extend it).
package unit

interface ScreenDensity : androidx.compose.ui.unit.Density
