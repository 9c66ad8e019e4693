/*
 * A mutable builder over a PersistentStateMap, keyed by u0_2 with d1_2 values. It starts from the
 * map's fields, accepts edits through its superclass, and build() returns either the original map
 * or a new one made from the edited root. Map methods given a key or value of the wrong type
 * answer false, null or the default without reaching the superclass.
 */
package R;

import androidx.compose.runtime.d1_2;
import androidx.compose.runtime.u0_2;

import j$.util.Map$_CC;

public final class MutableSnapshotMap extends O.e_2 {
    public PersistentStateMap persistentMap;

    /**
     * Starts from the source map's root and its second field, and keeps the map so that build()
     * can return it unchanged.
     */
    public MutableSnapshotMap(PersistentStateMap map) {
        a = new Q.b_2();
        b = map.a;
        e = map.b;
        this.persistentMap = map;
    }

    @Override
    public final boolean containsKey(Object key) {
        // Keys of any other type cannot be present, so the lookup is skipped.
        if (!(key instanceof u0_2)) {
            return false;
        }
        return super.containsKey((u0_2) key);
    }

    @Override
    public final boolean containsValue(Object value) {
        if (!(value instanceof d1_2)) {
            return false;
        }
        return super.containsValue((d1_2) value);
    }

    /**
     * Returns the cached map when the root is still the same object as the one stored in that map.
     * Otherwise it installs a fresh Q.b_2 and wraps the current root with c() in a new
     * PersistentStateMap.
     */
    public final PersistentStateMap build() {
        O.l_2 root = this.b;
        PersistentStateMap map = this.persistentMap;
        if (root != map.a) {
            this.a = new Q.b_2();
            map = new PersistentStateMap(this.b, c());
        }
        // Caching the result means a second build() with no edits in between returns the same
        // instance.
        this.persistentMap = map;
        return map;
    }

    @Override
    public final Object get(Object key) {
        if (!(key instanceof u0_2)) {
            return null;
        }
        return (d1_2) super.get((u0_2) key);
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        if (!(key instanceof u0_2)) {
            return defaultValue;
        }
        // Non-u0_2 keys have already returned defaultValue above, so only typed keys reach the
        // library default.
        return (d1_2) Map$_CC.$default$getOrDefault(this, (u0_2) key, (d1_2) defaultValue);
    }

    @Override
    public final Object remove(Object key) {
        if (!(key instanceof u0_2)) {
            return null;
        }
        return (d1_2) super.remove((u0_2) key);
    }
}
