/*
 * Holds a start and an end, with no check that start is at most end.
 */
package model;

public final class Range {
    public final long end;
    public final long start;

    public Range(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
