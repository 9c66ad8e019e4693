/*
 * Computes fixed-length MAC tags as tagSize bytes of PRF output over the data. Verification
 * recomputes the tag and compares it with MessageDigest.isEqual, whose comparison time does not
 * depend on where the bytes differ.
 */
package crypto;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.MessageDigest;

import prf.Prf;
import primitives.MessageAuthenticator;

public final class MacTagger implements MessageAuthenticator {

    public final Prf engine;
    public final int tagSize;

    public MacTagger(Prf engine, int tagSize) throws GeneralSecurityException {
        this.engine = engine;
        this.tagSize = tagSize;

        // Tags shorter than 10 bytes are rejected when the object is constructed.
        if (tagSize < 10) {
            throw new InvalidAlgorithmParameterException("tag size too small, need at least 10 bytes");
        }
        // Computing a tag over empty input here makes any exception the engine throws for this
        // tagSize appear at construction rather than on first use.
        engine.compute(new byte[0], tagSize);
    }

    @Override
    public void verify(byte[] tag, byte[] data) throws GeneralSecurityException {
        if (!MessageDigest.isEqual(computeTag(data), tag)) {
            throw new GeneralSecurityException("invalid MAC");
        }
    }

    @Override
    public byte[] computeTag(byte[] data) throws GeneralSecurityException {
        return engine.compute(data, tagSize);
    }
}
