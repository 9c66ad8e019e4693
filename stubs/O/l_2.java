// Stand-in: the root node of the persistent hash map that Compose's runtime keeps its composition locals in (internal
// to the runtime) under the minified name O.l_2. The node is immutable: u(hash, shift, key, value) gives a new node
// holding the entry (an A8.f_2 with the node in c and the size change, 1 for a new key, in b), or null when the key
// already holds that value. e is the empty node.
package O;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class l_2 {
    public static final l_2 e = new l_2(Collections.emptyMap());

    final Map<Object, Object> entries;

    private l_2(Map<Object, Object> entries) {
        this.entries = entries;
    }

    public A8.f_2 u(int hash, int shift, Object key, Object value) {
        boolean present = entries.containsKey(key);
        if (present && Objects.equals(entries.get(key), value)) {
            return null;
        }
        Map<Object, Object> copy = new LinkedHashMap<>(entries);
        copy.put(key, value);
        return new A8.f_2(new l_2(Collections.unmodifiableMap(copy)), present ? 0 : 1);
    }
}
