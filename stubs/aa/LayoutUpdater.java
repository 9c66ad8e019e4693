// Stand-in: the Layout composable's compound-key-hash update under the minified name aa.LayoutUpdater: the composer
// remembers the hash and applies it to the node with the setter (Updater.set's inline body).
package aa;

import androidx.compose.runtime.m_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LayoutUpdater {
    private LayoutUpdater() {
    }

    public static void updateCompositeKeyHash(int hash, m_2 composer, int value, Function2<Object, Object, Unit> setter) {
        composer.getComposer().updateRememberedValue(hash);
        composer.getComposer().apply(value, setter);
    }
}
