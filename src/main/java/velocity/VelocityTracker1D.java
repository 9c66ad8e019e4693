/*
 * Estimates the velocity of one axis from recent value-and-time samples. addDataPoint writes into
 * a 20-slot ring of reused DataPointAtTime objects. calculateVelocity walks that ring back from
 * the newest slot, copies the usable samples into dataSamples and timeSamples, and fits them by
 * strategy ordinal: 0 uses LeastSquaresSolver, 1 uses a work-accumulating loop. The result is
 * scaled by 1000 and clamped to plus or minus the given maximum.
 */
package velocity;

import diagnostics.Warnings;

import kotlin.NoWhenBranchMatchedException;

import math.LeastSquaresSolver;

public final class VelocityTracker1D {

    public final boolean differential;

    public final VelocityStrategy strategy;

    // Fewest samples needed before a velocity is computed
    public final int minSampleCount;

    // Ring buffer of the most recent samples
    public final DataPointAtTime[] samples;

    public final float[] dataSamples;

    public final float[] timeSamples;

    public final float[] coefficients;

    // Position of the newest sample in the ring buffer
    public int index;

    public VelocityTracker1D() {
        this(false, VelocityStrategy.Lsq2);
    }

    public VelocityTracker1D(boolean z, VelocityStrategy velocityStrategy) {
        this.differential = z;
        this.strategy = velocityStrategy;
        // A differential axis may use any strategy except Lsq2, and this check runs before any
        // array is allocated.
        if (z && velocityStrategy.equals(VelocityStrategy.Lsq2)) {
            throw new IllegalStateException("Lsq2 not (yet) supported for differential axes");
        }
        int ordinal = velocityStrategy.ordinal();
        int i;
        // Ordinal 0 needs at least 3 samples and ordinal 1 at least 2; any other ordinal throws.
        if (ordinal == 0) {
            i = 3;
        } else if (ordinal != 1) {
            throw new NoWhenBranchMatchedException();
        } else {
            i = 2;
        }
        this.minSampleCount = i;
        this.samples = new DataPointAtTime[20];
        this.dataSamples = new float[20];
        this.timeSamples = new float[20];
        this.coefficients = new float[3];
    }

    /**
     * The int argument is ignored; this constructor always builds a differential Impulse tracker.
     */
    public VelocityTracker1D(int i) {
        this(true, VelocityStrategy.Impulse);
    }

    public final void addDataPoint(float f, long j) {
        // The index moves before the write, so it always names the newest slot. Starting from 0,
        // the first sample lands in slot 1, and the 21st call reuses slot 1's object in place.
        int i = (this.index + 1) % 20;
        this.index = i;
        DataPointAtTime[] dataPointAtTimeArr = this.samples;
        DataPointAtTime dataPointAtTime = dataPointAtTimeArr[i];
        if (dataPointAtTime == null) {
            DataPointAtTime dataPointAtTime2 = new DataPointAtTime();
            dataPointAtTime2.time = j;
            dataPointAtTime2.dataPoint = f;
            dataPointAtTimeArr[i] = dataPointAtTime2;
            return;
        }
        dataPointAtTime.time = j;
        dataPointAtTime.dataPoint = f;
    }

    public final float calculateVelocity(float f) {
        float velocity = 0.0f;
        // A maximum that is not positive, NaN included, is only reported, and the calculation goes
        // on with it.
        if (!(f > 0.0f)) {
            Warnings.report("maximumVelocity should be a positive value. You specified=" + f);
        }
        int i = this.index;
        DataPointAtTime[] dataPointAtTimeArr = this.samples;
        DataPointAtTime newestSample = dataPointAtTimeArr[i];
        if (newestSample != null) {
            int sampleCount = 0;
            DataPointAtTime previousSample = newestSample;
            VelocityStrategy velocityStrategy = this.strategy;
            float[] dataArr = this.dataSamples;
            float[] timeArr = this.timeSamples;
            boolean z = this.differential;
            do {
                DataPointAtTime sample = dataPointAtTimeArr[i];
                if (sample == null) {
                    break;
                }
                long newestTime = newestSample.time;
                long sampleTime = sample.time;
                float age = newestTime - sampleTime;
                float gap = Math.abs(sampleTime - previousSample.time);
                // For Lsq2 or a differential axis, previousSample follows each visited sample, so
                // gap is measured between neighbors; otherwise it stays the newest sample and gap
                // equals age.
                previousSample = velocityStrategy != VelocityStrategy.Lsq2 && !z ? newestSample : sample;
                // Collection stops at an empty slot, at a sample more than 100 time units older
                // than the newest, at a gap over 40, or after 20 samples.
                if (age > 100.0f || gap > 40.0f) {
                    break;
                }
                dataArr[sampleCount] = sample.dataPoint;
                // Times are stored relative to the newest sample; e.g. samples at 100, 90 and 80
                // give 0, -10 and -20.
                timeArr[sampleCount] = -age;
                i = (i == 0 ? 20 : i) - 1;
            } while (++sampleCount < 20);
            if (sampleCount >= this.minSampleCount) {
                int ordinal = velocityStrategy.ordinal();
                float result;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw new NoWhenBranchMatchedException();
                    }
                    // Walks from the oldest sample toward the newest, turning each segment's
                    // velocity into accumulated work and back through signum times sqrt(2|work|).
                    // E.g. values 0 at time -10 and 5 at time 0 give a segment velocity of 0.5 and
                    // work 0.25, halved to 0.125; the result is sqrt(0.25) = 0.5, which becomes
                    // 500 after scaling.
                    int lastIndex = sampleCount - 1;
                    float currentTime = timeArr[lastIndex];
                    int j = lastIndex;
                    float work = 0.0f;
                    while (j > 0) {
                        int previous = j - 1;
                        float previousTime = timeArr[previous];
                        if (currentTime != previousTime) {
                            // Non-differential samples are positions, so the rate is their
                            // difference over the interval; differential samples already hold a
                            // change, so the newer value is divided by the interval.
                            float currentVelocity = (z ? -dataArr[previous] : dataArr[j] - dataArr[previous]) / (currentTime - previousTime);
                            float delta = currentVelocity - Math.signum(work) * (float) Math.sqrt(Math.abs(work) * 2);
                            work += Math.abs(currentVelocity) * delta;
                            if (j == lastIndex) {
                                work *= 0.5f;
                            }
                        }
                        j--;
                        currentTime = previousTime;
                    }
                    result = Math.signum(work) * (float) Math.sqrt(Math.abs(work) * 2);
                } else {
                    result = 0.0f;
                    try {
                        float[] fArr = this.coefficients;
                        LeastSquaresSolver.fit(timeArr, dataArr, sampleCount, fArr);
                        // Takes the second of the three coefficients that the fit writes as the
                        // result.
                        result = fArr[1];
                    } catch (IllegalArgumentException e) {
                        // The fit could not be computed; the velocity stays zero.
                    }
                }
                velocity = result * 1000;
            } else {
                velocity = 0.0f;
            }
        }
        // A zero or NaN result returns 0. Any other result is clamped to plus or minus f; e.g.
        // with f at 1000, 1500 gives 1000, -1500 gives -1000 and -300 is returned as is.
        if (velocity == 0.0f || Float.isNaN(velocity)) {
            velocity = 0.0f;
        } else {
            if (velocity > 0.0f) {
                if (!(velocity > f)) {
                    f = velocity;
                }
            } else {
                f = -f;
                if (!(velocity < f)) {
                    return velocity;
                }
            }
            velocity = f;
        }
        return velocity;
    }
}
