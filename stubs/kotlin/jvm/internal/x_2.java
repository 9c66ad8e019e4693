// Stand-in for a minified library name: Kotlin's PropertyReference1Impl under kotlin.jvm.internal.x_2, with R8's
// argument order (flags first); the same class underneath.
package kotlin.jvm.internal;

public class x_2 extends PropertyReference1Impl {
    public x_2(int flags, Class owner, String name, String signature) {
        super(owner, name, signature, flags);
    }
}
