/*
 * Empty abstract base for state singletons such as LoadingState and EmptyState.
 */
package by.dorrinix.core.network;

public abstract class NetworkState {
}
