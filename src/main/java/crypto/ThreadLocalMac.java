/*
 * ThreadLocal that gives each thread its own Mac, created on first get() through fallbackFactory's
 * provider selection. The String in spec.c is used as the algorithm name and the SecretKeySpec in
 * spec.d as the key.
 */
package crypto;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class ThreadLocalMac extends ThreadLocal {
    public final androidx.compose.ui.graphics.i_2 spec;

    public ThreadLocalMac(androidx.compose.ui.graphics.i_2 spec) {
        this.spec = spec;
    }

    @Override
    public Object initialValue() {
        try {
            Mac mac = (Mac) AeadFactory.fallbackFactory.provider.createWithProviders((String) spec.c);
            mac.init((SecretKeySpec) spec.d);
            return mac;
        } catch (GeneralSecurityException e) {
            // A creation or key failure surfaces as an unchecked IllegalStateException from get().
            throw new IllegalStateException(e);
        }
    }
}
