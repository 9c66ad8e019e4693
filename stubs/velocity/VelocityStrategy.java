// Stand-in: Compose's VelocityTracker1D strategy under the word-package name velocity.VelocityStrategy (the tree's
// copy of the tracker uses it): Lsq2, a second-degree least-squares fit, and Impulse, the impulse estimate.
package velocity;

public enum VelocityStrategy {
    Lsq2,
    Impulse
}
