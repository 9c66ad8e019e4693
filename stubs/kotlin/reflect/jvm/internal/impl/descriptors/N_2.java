// Stand-in for a minified library name: kotlin-reflect's PropertyDescriptor (a property as the reflection model
// sees it) under its minified name N_2: its name and its getter, null for a property without one.
package kotlin.reflect.jvm.internal.impl.descriptors;

public class N_2 {
    public final String name;
    private final Object getter;

    public N_2(String name, Object getter) {
        this.name = name;
        this.getter = getter;
    }

    public Object getGetter() {
        return getter;
    }
}
