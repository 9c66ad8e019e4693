// Stand-in: Compose's ComposableLambdaImpl (a composable lambda) under the minified name R.f_2: key, block and
// tracked as the compiled code builds it. The runtime calls it as a composable lambda of 0, 1 or 2 arguments
// (invoke with the real composer and the changed flags); it hands the call to the app's compiled block with the
// composer wrapped as an r_2, the form the decompiled bodies take.
package R;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.r_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class f_2 implements Function2<Object, Object, Unit>, Function3<Object, Object, Object, Unit>,
        Function4<Object, Object, Object, Object, Unit> {
    public final int key;
    public final boolean tracked;
    private Object block;

    public f_2(int key, Object block, boolean tracked) {
        this.key = key;
        this.block = block;
        this.tracked = tracked;
    }

    /** The block a remembered lambda runs from now on (rememberComposableLambda's update). */
    public void update(Object block) {
        this.block = block;
    }

    private static m_2 wrap(Object composer) {
        return composer instanceof m_2 ? (m_2) composer : r_2.Companion.of((Composer) composer);
    }

    @Override
    public Unit invoke(Object composer, Object changed) {
        ((Function2) block).invoke(wrap(composer), changed);
        return Unit.INSTANCE;
    }

    @Override
    public Unit invoke(Object argument, Object composer, Object changed) {
        ((Function3) block).invoke(argument, wrap(composer), changed);
        return Unit.INSTANCE;
    }

    @Override
    public Unit invoke(Object first, Object second, Object composer, Object changed) {
        ((Function4) block).invoke(first, second, wrap(composer), changed);
        return Unit.INSTANCE;
    }

    /** The lambda called with two arguments and the composer (Compose's ComposableLambda.invoke(p1, p2, c, changed)). */
    public void d(Object first, Object second, m_2 composer, int changed) {
        invoke(first, second, composer, changed);
    }
}
