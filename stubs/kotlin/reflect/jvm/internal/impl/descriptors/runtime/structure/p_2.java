// Stand-in: kotlin-reflect's JavaTypeParameterListOwner (a reflected Java element with type parameters) under the
// minified name kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.p_2.
package kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameterListOwner;

public interface p_2 extends JavaTypeParameterListOwner {
}
