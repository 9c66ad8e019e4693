/*
 * Wraps a single TaskFilterMapper reference.
 */
package model;

public final class Header {
    public final TaskFilterMapper content;

    public Header(TaskFilterMapper content) {
        this.content = content;
    }
}
