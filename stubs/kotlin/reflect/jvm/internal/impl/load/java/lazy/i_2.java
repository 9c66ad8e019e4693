// Stand-in: kotlin-reflect's LazyJavaResolverContext under its minified name
// kotlin.reflect.jvm.internal.impl.load.java.lazy.i_2: the context lazy Java annotations are read in (nothing is called
// on it here).
package kotlin.reflect.jvm.internal.impl.load.java.lazy;

public class i_2 {
}
