// Stand-in: the runtime's persistent hash map (internal to Compose's runtime) under the minified name O.c_2, read-only
// over its root node a (an O.l_2) with b entries; the subclass builds new maps from the node's u.
package O;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"rawtypes", "unchecked"})
public class c_2 extends AbstractMap {
    public final l_2 a;
    public final int b;

    public c_2(l_2 root, int size) {
        this.a = root;
        this.b = size;
    }

    @Override
    public boolean containsKey(Object key) {
        return a.entries.containsKey(key);
    }

    @Override
    public Object get(Object key) {
        return a.entries.get(key);
    }

    @Override
    public int size() {
        return b;
    }

    @Override
    public Set<Map.Entry> entrySet() {
        return (Set) a.entries.entrySet();
    }
}
