// Stand-in: Compose's ComposeUiNode companion under the minified name androidx.compose.ui.node.l_2: b is the node
// constructor, c/d/e/f the setters of its modifier, composition locals (from a q0_2), measure policy and compound key
// hash. Java, because ComposeUiNode is internal to Compose UI for Kotlin code; the values are typed by Object.
package androidx.compose.ui.node;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.q0_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class l_2 {
    private l_2() {
    }

    public static final Function0<Object> b = (Function0) ComposeUiNode.Companion.getConstructor();

    public static final Function2<Object, Object, Unit> c = (Function2) ComposeUiNode.Companion.getSetModifier();

    public static final Function2<Object, Object, Unit> d = (node, locals) -> {
        Function2<ComposeUiNode, CompositionLocalMap, Unit> setter = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        return setter.invoke((ComposeUiNode) node, ((q0_2) locals).getMap());
    };

    public static final Function2<Object, Object, Unit> e = (Function2) ComposeUiNode.Companion.getSetMeasurePolicy();

    public static final Function2<Object, Object, Unit> f = (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash();
}
