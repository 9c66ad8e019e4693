package crypto;

import java.security.SecureRandom;

import random.SecureRandomSource;

/** A static utility that fills byte arrays from a shared SecureRandom source. */
public abstract class SecureRandomHolder {
    public static final SecureRandomSource secureRandom = new SecureRandomSource(10);

    /**
     * Size 0 gives an empty array; a negative size throws NegativeArraySizeException.
     */
    public static byte[] randomBytes(int size) {
        byte[] rand = new byte[size];
        ((SecureRandom) secureRandom.get()).nextBytes(rand);
        return rand;
    }
}
