// Stand-in: kotlin-reflect's LazyJavaAnnotations under its minified name
// kotlin.reflect.jvm.internal.impl.load.java.lazy.f_2: the annotations of a Java element (owner), read lazily in a
// context; declarationAnnotations tells declaration annotations from type-use ones.
package kotlin.reflect.jvm.internal.impl.load.java.lazy;

public class f_2 {
    public final i_2 context;
    public final Object owner;
    public final boolean declarationAnnotations;

    public f_2(i_2 context, Object owner, boolean declarationAnnotations) {
        this.context = context;
        this.owner = owner;
        this.declarationAnnotations = declarationAnnotations;
    }
}
