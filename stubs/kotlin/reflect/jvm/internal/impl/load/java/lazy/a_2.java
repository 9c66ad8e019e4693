// Stand-in: kotlin-reflect's lazy default type qualifiers of a declaration under the minified name
// kotlin.reflect.jvm.internal.impl.load.java.lazy.a_2: the context's qualifiers with the declaration's annotations
// (computeNewDefaultTypeQualifiers).
package kotlin.reflect.jvm.internal.impl.load.java.lazy;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeQualifiersByElementType;

public final class a_2 implements Function0<JavaTypeQualifiersByElementType> {
    private final LazyJavaResolverContext context;
    private final DeclarationDescriptor declaration;

    public a_2(LazyJavaResolverContext context, DeclarationDescriptor declaration) {
        this.context = context;
        this.declaration = declaration;
    }

    @Override
    public JavaTypeQualifiersByElementType invoke() {
        return ContextKt.computeNewDefaultTypeQualifiers(context, declaration.getAnnotations());
    }
}
