// Stand-in: Compose's VelocityTracker1D.Strategy (internal to Compose UI) under the word name velocity.VelocityStrategy:
// Lsq2 (least-squares fit of degree 2) and Impulse.
package velocity

enum class VelocityStrategy {
    Lsq2,
    Impulse,
}
