// Stand-in for a minified library name: kotlin-reflect's ClassifierDescriptorWithTypeParameters (a class or type
// alias whose type parameters a type's arguments fill) under its minified name i_2.
package kotlin.reflect.jvm.internal.impl.descriptors;

public interface i_2 {
    /** Whether the classifier is an inner class (its outer type's arguments apply too). */
    boolean isInner();
}
