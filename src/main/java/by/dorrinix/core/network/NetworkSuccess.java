/*
 * Successful NetworkResult that keeps the response body alongside the stored Class.
 */
package by.dorrinix.core.network;

public final class NetworkSuccess<T> extends NetworkResult<T> {
    public final T body;

    public NetworkSuccess(Class cls, T obj) {
        super(cls);
        this.body = obj;
    }
}
