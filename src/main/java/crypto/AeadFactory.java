/*
 * Wraps a ProviderSelector around a lambda that creates a JCA engine by algorithm name, either
 * from a given Provider or from the default lookup when the provider is null. defaultFactory
 * builds Cipher instances and fallbackFactory builds Mac instances. The static block constructs
 * further factories for other engine types without keeping a reference to any of them.
 */
package crypto;

import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

import app.platform.PlatformCompat;

public final class AeadFactory {
    /**
     * A null provider makes the lambda use the plain getInstance(algorithm) lookup.
     */
    public static final AeadFactory defaultFactory =
            new AeadFactory(
                    (String algorithm, Provider p) ->
                            p == null ? Cipher.getInstance(algorithm) : Cipher.getInstance(algorithm, p));
    public static final AeadFactory fallbackFactory =
            new AeadFactory(
                    (String algorithm, Provider p) ->
                            p == null ? Mac.getInstance(algorithm) : Mac.getInstance(algorithm, p));

    public final ProviderSelector provider;

    static {
        new AeadFactory(
                (String algorithm, Provider p) ->
                        p == null
                                ? KeyPairGenerator.getInstance(algorithm)
                                : KeyPairGenerator.getInstance(algorithm, p));
        new AeadFactory(
                (String algorithm, Provider p) ->
                        p == null ? Cipher.getInstance(algorithm) : Cipher.getInstance(algorithm, p));
        new AeadFactory(
                (String algorithm, Provider p) ->
                        p == null ? KeyFactory.getInstance(algorithm) : KeyFactory.getInstance(algorithm, p));
        new AeadFactory(
                (String algorithm, Provider p) ->
                        p == null ? Signature.getInstance(algorithm) : Signature.getInstance(algorithm, p));
        new AeadFactory(
                (String algorithm, Provider p) ->
                        p == null
                                ? MessageDigest.getInstance(algorithm)
                                : MessageDigest.getInstance(algorithm, p));
    }

    /**
     * The strategy is chosen in this order. Restricted providers give 2, which tries a preferred
     * list and has no default fallback. The Android vendor string gives 0, which tries preferred
     * providers and then the default. Any other platform gives 1, which uses the default lookup
     * only.
     */
    public AeadFactory(ProviderOperation operation) {
        if (PlatformCompat.useRestrictedProviders()) {
            provider = new ProviderSelector(operation, 2);
            return;
        }
        if ("The Android Project".equals(System.getProperty("java.vendor"))) {
            provider = new ProviderSelector(operation, 0);
            return;
        }
        provider = new ProviderSelector(operation, 1);
    }
}
