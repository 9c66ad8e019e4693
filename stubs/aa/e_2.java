// Stand-in: the Layout composable's compound-key-hash update under the minified name aa.e_2: y(hash, composer,
// value, setter) is aa.LayoutUpdater's updateCompositeKeyHash.
package aa;

import androidx.compose.runtime.m_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class e_2 {
    private e_2() {
    }

    public static void y(int hash, m_2 composer, int value, Function2<Object, Object, Unit> setter) {
        LayoutUpdater.updateCompositeKeyHash(hash, composer, value, setter);
    }
}
