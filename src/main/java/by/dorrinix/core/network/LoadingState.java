/*
 * NetworkState subtype with no fields, normally reached through INSTANCE.
 */
package by.dorrinix.core.network;

public final class LoadingState extends NetworkState {
    public static final LoadingState INSTANCE = new LoadingState();
}
