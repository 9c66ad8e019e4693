// Stand-in: kotlin-reflect's type parameter descriptor (the upper bound a Java type's attributes visit) under the
// minified name kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.h0_2.
package kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors;

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

public interface h0_2 extends TypeParameterDescriptor {
}
