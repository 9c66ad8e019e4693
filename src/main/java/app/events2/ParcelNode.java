/*
 * The two event types a bundle can carry. toString returns the exact string written under the
 * bundle's event key.
 */
package app.events2;

public enum ParcelNode {
    MOBILE_APP_INSTALL("MOBILE_APP_INSTALL"),
    CUSTOM_APP_EVENTS("CUSTOM_APP_EVENTS");

    private final String eventType;

    ParcelNode(String str) {
        this.eventType = str;
    }

    @Override // java.lang.Enum
    public final String toString() {
        return this.eventType;
    }
}
