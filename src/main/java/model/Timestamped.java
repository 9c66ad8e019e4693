/*
 * Pairs a long offset with a Chunk, unchecked and uncopied.
 */
package model;

public final class Timestamped {
    public final Chunk chunk;
    public final long offset;

    public Timestamped(long offset, Chunk chunk) {
        this.offset = offset;
        this.chunk = chunk;
    }
}
