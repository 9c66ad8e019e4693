/*
 * Encrypt-then-MAC AEAD built from an IV-based cipher and a MAC. encrypt draws a random IV and
 * writes the IV followed by the ciphertext. It then appends a tag computed over the associated
 * data, the IV-and-ciphertext, and the associated data's bit length as 8 big-endian bytes. decrypt
 * splits off the last tagSize bytes, verifies the tag over the same input and only then decrypts.
 */
package crypto;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import kotlin.reflect.jvm.internal.impl.types.j0_2;

import primitives.AuthenticatedCipher;
import primitives.MessageAuthenticator;
import app.offertask.rules.SheetRenderer;

/** An AEAD primitive based on the encrypt-then-MAC approach. */
public final class EncryptThenMacAead implements AuthenticatedCipher {
    /**
     * Both methods cast core to IvCipher, so any other CipherCore type fails with
     * ClassCastException.
     */
    public final CipherCore core;
    public final MessageAuthenticator mac;
    /**
     * decrypt uses tagSize to split the tag off the input, so it has to match the length of tags
     * the MAC produces.
     */
    public final int tagSize;

    public EncryptThenMacAead(CipherCore core, MessageAuthenticator mac, int tagSize) {
        this.core = core;
        this.mac = mac;
        this.tagSize = tagSize;
    }

    @Override
    public byte[] encrypt(final byte[] plaintext, final byte[] associatedData)
            throws GeneralSecurityException {
        IvCipher cipher = (IvCipher) core;
        int ivSize = cipher.ivSize;
        // This limit keeps plaintext.length + ivSize within int range. For example, a 16-byte IV
        // allows at most 2147483631 bytes.
        int maxLength = Integer.MAX_VALUE - ivSize;
        if (plaintext.length > maxLength) {
            throw new GeneralSecurityException(j0_2.l(maxLength, "plaintext length can not exceed "));
        }
        byte[] ivAndCiphertext = new byte[plaintext.length + ivSize];
        byte[] iv = SecureRandomHolder.randomBytes(ivSize);
        System.arraycopy(iv, 0, ivAndCiphertext, 0, ivSize);
        // Encryption writes its output starting at offset ivSize, directly after the copied IV.
        cipher.process(plaintext, 0, plaintext.length, ivAndCiphertext, cipher.ivSize, iv, true);

        // Null associated data is treated as empty with a length of 0. A 16-byte associated data
        // gives a length field of 128 bits.
        byte[] preTag =
                SheetRenderer.concat(
                        associatedData == null ? new byte[0] : associatedData,
                        ivAndCiphertext,
                        ByteBuffer.allocate(8)
                                .putLong(((associatedData == null) ? 0 : associatedData.length) * 8L)
                                .array());

        byte[] tag = mac.computeTag(preTag);
        return SheetRenderer.concat(ivAndCiphertext, tag);
    }

    @Override
    public byte[] decrypt(final byte[] ciphertext, final byte[] associatedData)
            throws GeneralSecurityException {
        if (ciphertext.length < tagSize) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        // For a 60-byte input with tagSize 16, the first 44 bytes are the IV and ciphertext and
        // the last 16 bytes are the tag.
        byte[] ivAndCiphertext = Arrays.copyOfRange(ciphertext, 0, ciphertext.length - tagSize);
        byte[] tag =
                Arrays.copyOfRange(ciphertext, ciphertext.length - tagSize, ciphertext.length);

        byte[] preTag =
                SheetRenderer.concat(
                        associatedData == null ? new byte[0] : associatedData,
                        ivAndCiphertext,
                        ByteBuffer.allocate(8)
                                .putLong(((associatedData == null) ? 0 : associatedData.length) * 8L)
                                .array());
        // verify throws on a mismatch, so unauthenticated bytes never reach the cipher.
        mac.verify(tag, preTag);

        IvCipher cipher = (IvCipher) core;
        int ivSize = cipher.ivSize;
        // This length check runs only after the MAC has been verified.
        if (ivAndCiphertext.length < ivSize) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        byte[] iv = new byte[ivSize];
        System.arraycopy(ivAndCiphertext, 0, iv, 0, ivSize);
        byte[] plaintext = new byte[ivAndCiphertext.length - ivSize];
        cipher.process(ivAndCiphertext, ivSize, ivAndCiphertext.length - ivSize, plaintext, 0, iv, false);
        return plaintext;
    }
}
