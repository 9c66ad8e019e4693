// Stand-in: kotlin-reflect's synthetic enum-entry member scope under the minified name
// kotlin.reflect.jvm.internal.impl.descriptors.impl.t_2 (a private class there; Java, because only the Kotlin
// standard library may declare Kotlin classes in the kotlin package): e.i gives the member names, b and c the
// functions and the properties of a name; h(index) reports a null argument.
package kotlin.reflect.jvm.internal.impl.descriptors.impl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class t_2 {
    public final Names e;
    public final Function1<Object, Object> b;
    public final Function1<Object, Object> c;

    public t_2(Names e, Function1<Object, Object> b, Function1<Object, Object> c) {
        this.e = e;
        this.b = b;
        this.c = c;
    }

    public static final class Names {
        public final Function0<Object> i;

        public Names(Function0<Object> i) {
            this.i = i;
        }
    }

    public static void h(int index) {
        throw new IllegalArgumentException("Argument " + index + " of the enum entry scope must not be null");
    }
}
