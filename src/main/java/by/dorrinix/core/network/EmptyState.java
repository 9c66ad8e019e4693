/*
 * NetworkState subtype with no data; share INSTANCE instead of constructing new ones.
 */
package by.dorrinix.core.network;

public final class EmptyState extends NetworkState {
    public static final EmptyState INSTANCE = new EmptyState();
}
