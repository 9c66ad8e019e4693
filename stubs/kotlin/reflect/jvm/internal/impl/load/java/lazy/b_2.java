// Stand-in: kotlin-reflect's lazy default type qualifiers with added annotations under the minified name
// kotlin.reflect.jvm.internal.impl.load.java.lazy.b_2 (computeNewDefaultTypeQualifiers of the context).
package kotlin.reflect.jvm.internal.impl.load.java.lazy;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeQualifiersByElementType;

public final class b_2 implements Function0<JavaTypeQualifiersByElementType> {
    private final LazyJavaResolverContext context;
    private final Annotations additionalAnnotations;

    public b_2(LazyJavaResolverContext context, Annotations additionalAnnotations) {
        this.context = context;
        this.additionalAnnotations = additionalAnnotations;
    }

    @Override
    public JavaTypeQualifiersByElementType invoke() {
        return ContextKt.computeNewDefaultTypeQualifiers(context, additionalAnnotations);
    }
}
