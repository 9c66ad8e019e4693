package by.dorrinix.core.network;

/**
 * Result variant that carries only its type, with no body.
 */
public final class NetworkError extends NetworkResult {
    public NetworkError(Class cls) {
        super(cls);
    }
}
