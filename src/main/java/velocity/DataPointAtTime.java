/*
 * Mutable sample of a time and a float value, with value-based equals, hashCode and toString.
 */
package velocity;

import layout.LayoutUpdater;

public final class DataPointAtTime {

    public long time;
    public float dataPoint;

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DataPointAtTime)) {
            return false;
        }
        DataPointAtTime dataPointAtTime = (DataPointAtTime) obj;
        if (this.time != dataPointAtTime.time) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f, which matches the
        // floatToIntBits hash.
        return Float.compare(this.dataPoint, dataPointAtTime.dataPoint) == 0;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        long j = this.time;
        // The hash is the long hash of time times 31, plus the float's bits; e.g. time 1 and value
        // 0f give 31.
        return Float.floatToIntBits(this.dataPoint) + (((int) (j ^ (j >>> 32))) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("DataPointAtTime(time=");
        sb.append(this.time);
        sb.append(", dataPoint=");
        return LayoutUpdater.appendAndClose(sb, this.dataPoint, ')');
    }
}
