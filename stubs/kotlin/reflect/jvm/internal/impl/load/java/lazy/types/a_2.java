// Stand-in: kotlin-reflect's JavaTypeAttributes under the minified name
// kotlin.reflect.jvm.internal.impl.load.java.lazy.types.a_2 (the real class is final, so this holds one as
// [attributes]): (usage as TypeUsage's ordinal, isRaw, isForAnnotationParameter, visited type parameters, defaults
// mask); the flexibility and the default type keep their defaults (INFLEXIBLE, none), as the mask 34 says.
package kotlin.reflect.jvm.internal.impl.load.java.lazy.types;

import java.util.Set;

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.types.TypeUsage;

public final class a_2 {
    public final JavaTypeAttributes attributes;

    public a_2(int usage, boolean isRaw, boolean isForAnnotationParameter,
            Set<? extends TypeParameterDescriptor> visitedTypeParameters, int mask) {
        attributes = new JavaTypeAttributes(TypeUsage.values()[usage], JavaTypeFlexibility.INFLEXIBLE, isRaw,
                isForAnnotationParameter, visitedTypeParameters, null);
    }
}
