/*
 * Immutable holder of two strings, shaped like KeyValuePair but a separate type.
 */
package by.dorrinix.sm.feature.create_task;

public final class LabelPair {
    public final String key;
    public final String value;

    public LabelPair(String str, String str2) {
        key = str;
        value = str2;
    }
}
