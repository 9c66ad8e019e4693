/*
 * NetworkResult subtype that carries only the result's Class and no body.
 */
package by.dorrinix.core.network;

public final class NetworkError<T> extends NetworkResult<T> {
    public NetworkError(Class cls) {
        super(cls);
    }
}
