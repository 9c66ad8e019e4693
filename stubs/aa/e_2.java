// Stand-in: the Layout composable's compound-key-hash update under the minified name aa.e_2: y(hash, composer,
// value, setter) is aa.LayoutUpdater's updateCompositeKeyHash; m(composer) a new MutableInteractionSource kept in the
// composer's current slot (remember's store, when the slot was read empty); r(a, b, c) R8's outlined a + b + c.
package aa;

import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.m_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class e_2 {
    private e_2() {
    }

    public static void y(int hash, m_2 composer, int value, Function2<Object, Object, Unit> setter) {
        LayoutUpdater.updateCompositeKeyHash(hash, composer, value, setter);
    }

    public static MutableInteractionSource m(m_2 composer) {
        MutableInteractionSource source = InteractionSourceKt.MutableInteractionSource();
        composer.getComposer().updateRememberedValue(source);
        return source;
    }

    /** R8's outlined concatenation of three strings. */
    public static String r(String first, String second, String third) {
        return first + second + third;
    }
}
