/*
 * Single-method sink that takes one string message per log call.
 */
package app.logging;

public interface Logger2 {
    void log(String str);
}
