package by.dorrinix.core.network;

/**
 * Successful result that carries the response body alongside its type.
 */
public final class NetworkSuccess extends NetworkResult {
    public final Object body;

    public NetworkSuccess(Class cls, Object obj) {
        super(cls);
        this.body = obj;
    }
}
