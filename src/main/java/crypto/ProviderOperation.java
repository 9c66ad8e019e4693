/*
 * Builds a JCA object for an algorithm name; ProviderSelector passes a null p to request the
 * default lookup.
 */
package crypto;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.NoSuchPaddingException;

public interface ProviderOperation {
    Object create(String algorithm, Provider p) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
