/*
 * Immutable pair of two strings, used as the create-task screen state passed to setState.
 */
package by.dorrinix.sm.feature.create_task;

public final class KeyValuePair {
    public final String key;
    public final String value;

    public KeyValuePair(String str, String str2) {
        key = str;
        value = str2;
    }
}
