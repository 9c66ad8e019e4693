// Stand-in: Kotlin's ReflectionFactory under its minified name kotlin.jvm.internal.H_2 (a subclass; nothing added).
package kotlin.jvm.internal;

public class H_2 extends ReflectionFactory {
}
