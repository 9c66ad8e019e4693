/*
 * Another NetworkResult subtype without a body, holding only the Class given at construction.
 */
package by.dorrinix.core.network;

public final class NetworkException2<T> extends NetworkResult<T> {
    public NetworkException2(Class cls) {
        super(cls);
    }
}
