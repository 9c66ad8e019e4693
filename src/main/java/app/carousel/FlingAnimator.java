/*
 * Builds an m0_2 from a start value f, using a log-scaled decay formula over initialVelocity *
 * friction and the constant n0_2.a.
 */
package app.carousel;

import androidx.compose.animation.b_2;
import androidx.compose.animation.m0_2;
import androidx.compose.animation.n0_2;

public final class FlingAnimator {

    public FlingAnimator() {}

    public m0_2 createAnimation(float f) {
        double computeLogDecay = computeLogDecay(f);
        double d = n0_2.a;
        double d2 = d - 1.0d;
        // With L from computeLogDecay and d = n0_2.a, the second argument is
        // exp(d/(d-1)·L)·initialVelocity·friction, and the third is exp(L/(d-1))·1000 truncated to
        // long.
        return new m0_2(f, (float) (Math.exp((d / d2) * computeLogDecay) * (this.initialVelocity * this.friction)), (long) (Math.exp(computeLogDecay / d2) * 1000.0d));
    }

    public double computeLogDecay(float f) {
        float[] table = b_2.a;
        return Math.log((double) (Math.abs(f) * 0.35f) / (this.initialVelocity * this.friction));
    }

    public float initialVelocity;

    public float friction;

    public FlingAnimator(int i) {}
}
