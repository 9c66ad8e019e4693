/*
 * Abstract base for network results that keeps the Class passed up by each subtype's constructor.
 */
package by.dorrinix.core.network;

public abstract class NetworkResult<T> {
    public final Class type;

    public NetworkResult(Class cls) {
        this.type = cls;
    }
}
