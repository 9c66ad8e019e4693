// Stand-in for a minified library name: Kotlin's Reflection under kotlin.jvm.internal.G_2: a is its reflection factory
// (property1 turns a property reference into a KProperty1).
package kotlin.jvm.internal;

public final class G_2 {
    public static final ReflectionFactory a = new ReflectionFactory();

    private G_2() {
    }
}
