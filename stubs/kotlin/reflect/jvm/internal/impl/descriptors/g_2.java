// Stand-in: kotlin-reflect's DeclarationDescriptor under the minified name
// kotlin.reflect.jvm.internal.impl.descriptors.g_2 (a descriptor of that kind is the real one).
package kotlin.reflect.jvm.internal.impl.descriptors;

public interface g_2 extends DeclarationDescriptor {
}
