// Stand-in: Kotlin's MutablePropertyReference1Impl under its minified name kotlin.jvm.internal.q_2: a mutable
// property reference by name and JVM signature (its owner class not known to the caller, so Object).
package kotlin.jvm.internal;

public class q_2 extends MutablePropertyReference1Impl {
    public q_2(String name, String signature) {
        super(Object.class, name, signature, 0);
    }
}
